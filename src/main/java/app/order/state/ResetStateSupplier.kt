package app.order.state

class ResetStateSupplier(private val initial: OrderState) : () -> OrderState.OrderInfoState {

    /**
     * Keeps an existing OrderInfoState as is; only other subtypes fall back to defaults.
     */
    override fun invoke(): OrderState.OrderInfoState =
        (initial as? OrderState.OrderInfoState) ?: OrderState.OrderInfoState()
}
