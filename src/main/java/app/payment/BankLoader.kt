/*
 * Maps a validity flag to a bank list request: true asks the SDK interactor for supported banks,
 * and false yields an empty list without calling it.
 */
package app.payment

import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import io.reactivex.Single

internal class BankLoader(
    private val api: WellarenPaymentSDK,
    private val service: String,
    private val method: PaymentMethod,
    private val amount: Double?
) : Function<Boolean, Single<List<Bank>>> {

    override fun apply(isValid: Boolean): Single<List<Bank>> {
        // This empty-list default is returned unchanged when isValid is false.
        var single = Single.just(emptyList<Bank>())
        if (isValid) {
            val option = api.paymentOption
            // The constructor's service goes to bankCode; appCode and serviceType come from the
            // SDK's current option.
            single = api.getInteractor().getSupportedBanks(
                appCode = option.itemCode,
                serviceType = option.transactionType.value,
                bankCode = service,
                paymentMethod = method,
                amount = amount
            )
        }
        return single
    }
}
