package app.payment.select

import vn.wellaren.paymentsdk.data.model.PaymentToken
import state.SelectPaymentMethodAction

/**
 * The removal result is ignored; the action carries the position and token captured at construction.
 */
class TokenRemovedMapper(

    private val position: Int,
    private val token: PaymentToken)
    : io.reactivex.functions.Function<Any, SelectPaymentMethodAction> {

    override fun apply(it: Any) = SelectPaymentMethodAction.TokenRemoved(position, token)
}
