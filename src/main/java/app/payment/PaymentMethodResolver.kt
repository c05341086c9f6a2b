package app.payment

import dj.f_2
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.WellarenPaymentSDK.Companion.CashAmountMapper
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import xi.t_2

internal class PaymentMethodResolver(
    private val mapper: CashAmountMapper
) : f_2<PaymentMethod, t_2<PaymentMethod>> {

    override fun apply(method: PaymentMethod): t_2<PaymentMethod> {
        // Bank methods load banks, app-to-app methods create a pre-order, and all others pass
        // through with no request.
        return if (method.hasSupportedBanks) {
            val sdk: WellarenPaymentSDK = WellarenPaymentSDK.getInstance()
            val service: String = mapper.option.itemCode
            val type: String = mapper.option.transactionType.value
            val amount: Double? = mapper.amount
            // The first block returns the method with its banks; the second returns it unchanged.
            sdk.getBanks(method, service, type, amount = amount).q { banks ->
                method.copy(banks = banks)
            }.u {
                method
            }.z()
        } else if (method is PaymentMethod.AppToApp) {
            WellarenPaymentSDK.getInstance().getInteractor2().createPreOrder(
                option = method,
                request = mapper.order
            ).q<PaymentMethod> { response ->
                method.copy(supportedApps = (response.supportedApps ?: emptyList()), response = response)
            }.u {
                method
            }.z()
        } else {
            t_2.V(method)
        }
    }

}
