/*
 * Fetches the banks supported for one payment method, but only when the incoming validity flag is
 * true, and maps them to a payment action. The request is built from the method type plus the
 * interactor's payment option item code and transaction type value.
 */
package app.payment.mapper2

import io.reactivex.functions.Function
import payment.PaymentAction
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.SupportedBankRequest
import io.reactivex.Single

class SupportedBanksLoader(
    val source: PaymentInteractor,
    val paymentMethod: PaymentMethod,
    val amount: Double
) : Function<Boolean, Single<out PaymentAction>> {

    override fun apply(isValid: Boolean): Single<out PaymentAction> {
        return if (isValid) {
            // Banks pass through InstallmentBanksTransformer with this amount before mapping. This
            // loader is handed over so the mapper can read paymentMethod.
            source.paymentRepository
                .getSupportedBanks(
                    SupportedBankRequest(
                        paymentMethod.type,
                        source.paymentOption.itemCode,
                        source.paymentOption.transactionType.value
                    )
                )
                .compose(app.di.InstallmentBanksTransformer(paymentMethod, amount))
                .map(InstallmentBanksMapper(this))
        } else {
            // When the flag is false no request is made and Idle is emitted at once.
            Single.just(PaymentAction.Idle)
        }
    }
}
