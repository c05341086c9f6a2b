package app.payment.customerinfo

import app.payment.customerinfo.mvi.CustomerInfoAction
import dj.f_2
import vn.wellaren.paymentsdk.data.model.BankFee

/**
 * Wraps the fee list unchanged; the fragment later reads only its first entry.
 */
object FeesLoadedMapper : f_2<List<BankFee>, CustomerInfoAction> {
    override fun apply(fees: List<BankFee>): CustomerInfoAction = CustomerInfoAction.FeesLoadedAction(fees)
}
