package app.installment

import app.payment.state4.PaymentState
import io.reactivex.functions.Function

internal class BankFeeMapper(
    private val parent: FeeLoadingScope,
    private val period: String
) : Function<PaymentState, Any> {

    /**
     * period must be a decimal integer string, or toInt throws NumberFormatException.
     */
    override fun apply(t: PaymentState): Any {
        return parent.owner.installmentLoader
            .validateExpiry(t.expiry, t.bankLogo?.first, period.toInt())
    }

}
