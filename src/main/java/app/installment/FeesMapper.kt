package app.installment

import app.payment.state4.PaymentAction
import io.reactivex.functions.Function

/**
 * Stateless Rx mapper turning a quotation list into BankFeesLoaded; the shared instance is used.
 */
internal class FeesMapper : Function<Any?, Any?> {
    override fun apply(t: Any?): Any {
        return PaymentAction.BankFeesLoaded(t as List<QuotationResponse>)
    }

    companion object {
        val instance: FeesMapper = FeesMapper()
    }
}
