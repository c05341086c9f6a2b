package app.payment.select

import app.payment.mvp.BaseView
import vn.wellaren.model.Order
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.SelectPaymentMethodItem
import io.reactivex.Observable
import state.SelectPaymentMethodState

/**
 * View for select payment method feature:
 */
interface SelectPaymentMethodView:  BaseView {

    /**
     * Receives data from the source/order:
     */
    fun orderData(): Observable<Pair<List<PaymentMethod>, Order?>>

    /**
     * Receives "edit" request from user:
     */
    fun editItems(): Observable<Pair<Int, SelectPaymentMethodItem>>

    /**
     * Receives payment token removal request from user:
     */
    fun removeTokenRequests(): Observable<Pair<Int, SelectPaymentMethodItem>>

    /**
     * Receives "back" button clicks from user:
     */
    fun backClicks(): Observable<Boolean>

    /**
     * Receives "select" request from user:
     */
    fun selectItems(): Observable<Pair<Int, SelectPaymentMethodItem>>

    /**
     * Receives "confirm" request from user:
     */
    fun confirmClicks(): Observable<Boolean>

    /**
     * Receives "dialog dismissals" request from user:
     */
    fun dialogDismissals(): Observable<Boolean>

    /**
     * Renders updated view state:
     */
    fun renderState(state: SelectPaymentMethodState)
}
