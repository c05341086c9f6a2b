package state

import app.payment.mvp.Store
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.SelectPaymentMethodItem

/**
 * The select sheet's reducer. Loading opens the list with nothing chosen; a tapped or handed-back
 * item becomes the choice, and the choice it replaces is kept as the previous one; Apply collapses
 * the sheet to the choice; a removed card leaves its method, and a choice in that method is dropped.
 */
class DefaultServices : Store.Reducer<SelectPaymentMethodAction, SelectPaymentMethodState> {

    override fun reduce(action: SelectPaymentMethodAction, state: SelectPaymentMethodState): SelectPaymentMethodState =
        when (action) {
            is SelectPaymentMethodAction.MethodsLoaded -> State.Expanded(action.data.first, action.data.second)
            is SelectPaymentMethodAction.ItemSelected -> choose(state, action.pair.first, action.pair.second)
            is SelectPaymentMethodAction.ItemEdited -> choose(state, action.pair.first, action.pair.second)
            SelectPaymentMethodAction.Apply -> State.Collapsed(state.paymentMethods, state.order, state.methodIndex,
                state.bankIndex, state.selectedItem, state.previousMethodIndex, state.previousItemIndex)
            is SelectPaymentMethodAction.TokenRemoved -> {
                val methods = state.paymentMethods.toMutableList()
                (methods.getOrNull(action.methodIndex) as? PaymentMethod.Token)?.let {
                    methods[action.methodIndex] = it.removeToken(action.token)
                }
                if (action.methodIndex == state.methodIndex) {
                    State.Expanded(methods, state.order)
                } else {
                    State.Expanded(methods, state.order, state.methodIndex, state.bankIndex, state.selectedItem)
                }
            }
            else -> state
        }

    private fun choose(state: State, methodIndex: Int, item: SelectPaymentMethodItem): State {
        val method = state.paymentMethods.getOrNull(methodIndex)
        val itemIndex = when (item) {
            is SelectPaymentMethodItem.ItemToken -> method?.paymentTokens?.indexOf(item.token) ?: -1
            is SelectPaymentMethodItem.ItemBank -> method?.banks?.indexOf(item.bank) ?: -1
            is SelectPaymentMethodItem.ItemApp -> method?.supportedApps?.indexOf(item.app) ?: -1
            SelectPaymentMethodItem.Empty -> -1
        }
        val changed = methodIndex != state.methodIndex || itemIndex != state.bankIndex
        return State.Expanded(
            state.paymentMethods, state.order, methodIndex, itemIndex, item,
            if (changed) state.methodIndex else state.previousMethodIndex,
            if (changed) state.bankIndex else state.previousItemIndex
        )
    }
}
