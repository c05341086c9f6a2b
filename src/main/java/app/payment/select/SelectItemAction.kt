/*
 * Callback that pushes the stored position and item into the dialog's long-click subject, ignoring
 * the dialog it is invoked with.
 */
package app.payment.select

import android.app.Dialog
import vn.wellaren.paymentsdk.data.model.SelectPaymentMethodItem
import vn.wellaren.paymentsdk.ui.select.SelectPaymentMethodDialog

class SelectItemAction(

    private val dialog: SelectPaymentMethodDialog,
    private val selectedItem: Pair<Int, SelectPaymentMethodItem>)
    : (Dialog) -> Unit {

    override fun invoke(it: Dialog) = dialog.tokenLongClickSubject.onNext(selectedItem)
}
