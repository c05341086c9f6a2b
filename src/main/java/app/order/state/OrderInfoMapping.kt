/*
 * Stores the OrderLoaded response and clears loading; invoking it with any other action throws
 * ClassCastException.
 */
package app.order.state

class OrderInfoMapping(private val action: OrderAction) :
    (OrderState.OrderInfoState) -> OrderState.OrderInfoState {

    override fun invoke(model: OrderState.OrderInfoState) = model.copy(
        response = (action as OrderAction.OrderLoaded).response,
        loading = false
    )
}
