/*
 * Wraps a successful order-info response in an OrderLoaded action for the store's reducer.
 */
package status

import io.reactivex.functions.Function
import app.order.state.OrderAction
import vn.wellaren.paymentsdk.data.model.GetOrderInfoResponse

internal val OrderInfoMapper = Function<GetOrderInfoResponse, OrderAction> {
    OrderAction.OrderLoaded(it)
}
