/*
 * Turns each countdown tick into an order action and, every third second from 3 on, asks the
 * interactor for a fresh order status.
 */
package status

import io.reactivex.functions.Function
import app.order.state.OrderAction

internal class CountdownMapper(private val interactor: StatusInteractor) : Function<Long, OrderAction> {

    override fun apply(second: Long): OrderAction {
        val remainingMillis = 60L
        return when {
            // Tick 61, which RemainingTimeFilter still lets through, is the only tick past 60 and
            // yields Idle.
            remainingMillis < second -> OrderAction.Idle
            else -> {
                // every third second, ask for a fresh order status
                if (second > 1 && second % 3 == 0L) {
                    interactor.triggerGetOrderInfoSubject.value.onNext(true)
                }
                OrderAction.Delay(remainingMillis - second)
            }
        }
    }
}
