/*
 * Enriches one payment method into a single-item Observable. Methods with supported banks get
 * their bank list from the SDK, app-to-app methods get supported apps and the pre-order response,
 * and every other method passes through unchanged. Service, type, amount and order come from the
 * mapper.
 */
package app.payment

import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.WellarenPaymentSDK.Companion.CashAmountMapper
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import io.reactivex.Observable

internal class PaymentMethodResolver(
    private val mapper: CashAmountMapper
) : Function<PaymentMethod, Observable<PaymentMethod>> {

    override fun apply(method: PaymentMethod): Observable<PaymentMethod> {
        return if (method.hasSupportedBanks) {
            val sdk: WellarenPaymentSDK = WellarenPaymentSDK.getInstance()
            val service: String = mapper.option.itemCode
            val type: Int = mapper.option.transactionType.value
            val amount: Double? = mapper.amount
            sdk.getBanks(method, service, type, amount = amount).map { banks ->
                method.copy(banks = banks)
            }.onErrorReturn {
                method
            }.toObservable()
        } else if (method is PaymentMethod.AppToApp) {
            WellarenPaymentSDK.getInstance().getInteractor().createPreOrder(
                paymentMethod = method,
                order = mapper.order
            ).map<PaymentMethod> { response ->
                method.copy(supportedApps = (response.supportedApps ?: emptyList()), response = response)
            }.onErrorReturn {
                // A failed pre-order also emits the method unchanged, and a response whose
                // supportedApps is null gives an empty list.
                method
            }.toObservable()
        } else {
            Observable.just(method)
        }
    }

}
