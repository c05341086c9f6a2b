/*
 * Returns the given state when it is an OrderInfoState, otherwise a default one.
 */
package app.order.state

class OrderStateSupplier(private val initial: OrderState) : () -> OrderState.OrderInfoState {

    override fun invoke(): OrderState.OrderInfoState =
        (initial as? OrderState.OrderInfoState) ?: OrderState.OrderInfoState()
}
