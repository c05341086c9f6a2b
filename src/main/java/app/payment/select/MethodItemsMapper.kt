/*
 * Given the index of a payment method, builds the stream of logo-loaded actions for the items that
 * method lists. That index is the position on every action.
 */
package app.payment.select

import vn.wellaren.paymentsdk.data.model.PaymentMethod
import io.reactivex.Observable
import state.SelectPaymentMethodAction

class MethodItemsMapper(

    private val interactor: PaymentMethodInteractor,
    private val methods: List<PaymentMethod>)
    : io.reactivex.functions.Function<Int, Observable<SelectPaymentMethodAction.LogoLoaded>> {

    override fun apply(methodIndex: Int): Observable<SelectPaymentMethodAction.LogoLoaded> {
        // Throws if the index is outside the list. The presenter only passes indices from 0 until
        // the list size.
        val method = methods[methodIndex]
        // Token methods load token logos and AppToApp methods load app logos. Every other method
        // kind falls back to its bank list.
        return when (method) {
            is PaymentMethod.Token ->
                PaymentMethodInteractor.createLogoObservable(
                    interactor, methodIndex,
                    method.paymentTokens as List<Any>)

            is PaymentMethod.AppToApp ->
                PaymentMethodInteractor.createLogoObservable(
                    interactor, methodIndex,
                    method.supportedApps as List<Any>)

            else ->
                PaymentMethodInteractor.createLogoObservable(
                    interactor, methodIndex,
                    method.banks as List<Any>)
        }
    }
}
