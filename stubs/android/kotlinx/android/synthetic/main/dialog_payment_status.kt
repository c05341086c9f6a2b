// Stand-in for the views that the Kotlin Android Extensions plugin (it needs Gradle) makes for
// layout dialog_payment_status: each property looks its view up by id in the dialog's layout.
package kotlinx.android.synthetic.main.dialog_payment_status

import android.app.Dialog
import android.view.View
import android.widget.TextView
import vn.wellaren.paymentsdk.R

val Dialog.tv_message: TextView get() = findViewById<TextView>(R.id.tv_message)!!
val Dialog.tv_remaining_time: TextView get() = findViewById<TextView>(R.id.tv_remaining_time)!!
val Dialog.btn_close: View get() = findViewById<View>(R.id.btn_close)!!
