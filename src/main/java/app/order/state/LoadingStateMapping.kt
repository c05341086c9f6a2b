/*
 * Marks an order state as loading and keeps its response unchanged.
 */
package app.order.state

object LoadingStateMapping : (OrderState.OrderInfoState) -> OrderState.OrderInfoState {

    override fun invoke(model: OrderState.OrderInfoState) = model.copy(loading = true)
}
