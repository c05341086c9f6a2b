package app.order.state

import app.payment.mvp.Store

class OrderInfoReducer : Store.Reducer<OrderAction, OrderState> {

    /**
     * Exhaustive over the sealed OrderAction, so a new action must get a branch here. Clear resets
     * to a default state with loading set.
     */
    override fun reduce(action: OrderAction, currentState: OrderState): OrderState = when (action) {
        is OrderAction.Clear -> LoadingStateMapping(ResetStateSupplier(currentState)())
        is OrderAction.OrderLoaded -> OrderInfoMapping(action)(OrderStateSupplier(currentState)())
        is OrderAction.Idle, is OrderAction.Failure, is OrderAction.Delay, is OrderAction.SetLoading -> currentState
    }
}
