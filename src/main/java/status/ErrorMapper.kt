/*
 * Wraps any error from the order-info request in a Failure action.
 */
package status

import io.reactivex.functions.Function
import app.order.state.OrderAction

internal val ErrorMapper = Function<Throwable, OrderAction> {
    OrderAction.Failure(it)
}
