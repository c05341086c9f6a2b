/*
 * Lets the presenter read the view's countdown switch and order-info requests and push each new
 * state back.
 */
package status

import io.reactivex.Observable
import app.payment.mvp.BaseView
import app.order.state.OrderState
import vn.wellaren.paymentsdk.data.model.PendingTransaction

internal interface StatusView : BaseView {

    fun getTickingIntents() : Observable<Boolean>

    fun getOrderInfoIntents(): Observable<Pair<PendingTransaction, String>>

    fun render(state: OrderState)
}
