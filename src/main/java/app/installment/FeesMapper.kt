/*
 * Wraps a loaded list of bank fees in PaymentAction.BankFeesLoaded; it holds no state, so the
 * companion instance can be shared.
 */
package app.installment

import app.payment.state4.PaymentAction
import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.data.model.BankFee

internal class FeesMapper : Function<List<BankFee>, PaymentAction> {
    override fun apply(t: List<BankFee>): PaymentAction {
        return PaymentAction.BankFeesLoaded(t)
    }

    companion object {
        val instance: FeesMapper = FeesMapper()
    }
}
