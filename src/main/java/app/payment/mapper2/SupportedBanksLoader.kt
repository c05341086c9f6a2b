package app.payment.mapper2

import dj.f_2
import payment.PaymentAction
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.SupportedBankRequest
import xi.a0_2

class SupportedBanksLoader(
    val source: PaymentInteractor,
    val paymentMethod: PaymentMethod,
    val amount: Double
) : f_2<Boolean, a0_2<out PaymentAction>> {

    /**
     * When false, no bank request is made and Idle is the result.
     */
    override fun apply(isValid: Boolean): a0_2<out PaymentAction> {
        return if (isValid) {
            // Banks pass through InstallmentBankTransformer with this amount before mapping. This
            // loader is handed over so the mapper can read paymentMethod.
            source.paymentRepository
                .getSupportedBanks(
                    SupportedBankRequest(
                        paymentMethod.type,
                        source.paymentOption.itemCode,
                        source.paymentOption.transactionType.value
                    )
                )
                .f(InstallmentBankTransformer(paymentMethod, amount))
                .q(InstallmentBanksMapper(this))
        } else {
            a0_2.p(PaymentAction.Idle)
        }
    }
}
