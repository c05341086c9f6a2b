package app.order.state

class ResetStateSupplier(private val initial: OrderState) : () -> OrderState.OrderInfoState {

    /**
     * Always returns a default OrderInfoState.
     */
    override fun invoke(): OrderState.OrderInfoState =
        OrderState.OrderInfoState()
}
