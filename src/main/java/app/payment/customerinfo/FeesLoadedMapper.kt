/*
 * Wraps the repository's bank fee list in a FeesLoadedAction; the fragment then uses the first
 * entry of that list.
 */
package app.payment.customerinfo

import app.payment.customerinfo.mvi.CustomerInfoAction
import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.data.model.BankFee

object FeesLoadedMapper : Function<List<BankFee>, CustomerInfoAction> {
    override fun apply(fees: List<BankFee>): CustomerInfoAction = CustomerInfoAction.FeesLoadedAction(fees)
}
