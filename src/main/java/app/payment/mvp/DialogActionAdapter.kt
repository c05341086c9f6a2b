/*
 * Lets a no-argument callback serve as a dialog button listener, ignoring the dialog.
 */
package app.payment.mvp

import android.app.Dialog

class DialogActionAdapter(private val callback: () -> Unit) : (Dialog) -> Unit {
  override fun invoke(dialog: Dialog) = callback()
}
