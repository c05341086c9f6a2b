package app.payment.select

import vn.wellaren.paymentsdk.data.model.PaymentToken
import state.SelectPaymentMethodAction

/**
 * The Void result is ignored; the action carries the position and token captured at construction.
 */
class TokenRemovedMapper(

    private val position: Int,
    private val token: PaymentToken)
    : dj.f_2<Void, SelectPaymentMethodAction> {

    override fun apply(it: Void) = SelectPaymentMethodAction.TokenRemoved(position, token)
}
