/*
 * Actions fed to OrderInfoReducer: Clear resets to a loading default and OrderLoaded carries a
 * response to store. The other four leave the state unchanged there, and each answers false to
 * ConditionalAction's shouldContinue.
 */
package app.order.state

import app.payment.mvp.ConditionalAction
import vn.wellaren.paymentsdk.data.model.GetOrderInfoResponse

sealed class OrderAction {

    object Clear : OrderAction()

    class OrderLoaded(val response: GetOrderInfoResponse) : OrderAction()
    object Idle : OrderAction(), ConditionalAction {
        override fun shouldContinue(): Boolean = false
    }

    class Failure(val throwable: Throwable) : OrderAction(), ConditionalAction {
        override fun shouldContinue(): Boolean = false
    }

    class SetLoading(val loading: Boolean) : OrderAction(), ConditionalAction {
        override fun shouldContinue(): Boolean = false
    }

    class Delay(val delayMillis: Long) : OrderAction(), ConditionalAction {
        override fun shouldContinue(): Boolean = false
    }
}
