package app.payment.select

import app.payment.mvp.BaseView
import vn.wellaren.model.Order
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.SelectPaymentMethodItem
import xi.t_2
import state.SelectPaymentMethodState

/**
 * View for select payment method feature:
 */
interface SelectPaymentMethodView:  BaseView {

    /**
     * Receives data from the source/order:
     */
    fun orderData(): t_2<Pair<List<PaymentMethod>, Order>>

    /**
     * Receives "edit" request from user:
     */
    fun editItems(): t_2<Pair<Int, SelectPaymentMethodItem>>

    /**
     * Receives payment token removal request from user:
     */
    fun removeTokenRequests(): t_2<Pair<Int, SelectPaymentMethodItem>>

    /**
     * Receives "back" button clicks from user:
     */
    fun backClicks(): t_2<Boolean>

    /**
     * Receives "select" request from user:
     */
    fun selectItems(): t_2<Pair<Int, SelectPaymentMethodItem>>

    /**
     * Receives "confirm" request from user:
     */
    fun confirmClicks(): t_2<Boolean>

    /**
     * Receives "dialog dismissals" request from user:
     */
    fun dialogDismissals(): t_2<Boolean>

    /**
     * Renders updated view state:
     */
    fun renderState(state: SelectPaymentMethodState)
}
