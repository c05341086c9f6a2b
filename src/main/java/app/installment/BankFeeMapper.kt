/*
 * Maps a PaymentState to the interactor's validateExpiry action, using the state's expiry, its
 * bank card and the period parsed as an Int.
 */
package app.installment

import app.payment.state4.PaymentAction
import app.payment.state4.PaymentState
import io.reactivex.functions.Function

internal class BankFeeMapper(
    private val parent: CardPresenter,
    private val period: String
) : Function<PaymentState, PaymentAction> {

    override fun apply(t: PaymentState): PaymentAction {
        return parent.interactor
            .validateExpiry(t.expiry, t.bankLogo?.first, period.toInt())
    }

}
