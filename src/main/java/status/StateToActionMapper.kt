/*
 * Turns the store's current order-info state into a SetLoading action carrying its loading flag.
 */
package status

import io.reactivex.functions.Function
import app.order.state.OrderAction
import app.order.state.OrderState

internal val StateToActionMapper = Function<OrderState.OrderInfoState, OrderAction> {
    OrderAction.SetLoading(loading = it.loading)
}
