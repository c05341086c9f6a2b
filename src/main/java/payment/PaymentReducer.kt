/*
 * Computes the next PaymentMethodViewState from each PaymentAction, mostly through copy so that
 * untouched fields carry over. Selection changes move the currentMethod index and decide whether
 * the pre-order response survives; bank loading and token removal rebuild the methods list around
 * the currently selected entry. The image SparseArray is updated in place and passed on, so images
 * stay keyed by method type across states.
 */
package payment

import android.util.SparseArray
import app.payment.mvp.Store
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.PaymentToken

class PaymentReducer : Store.Reducer<PaymentAction, PaymentMethodViewState> {

    override fun reduce(action: PaymentAction, currentState: PaymentMethodViewState): PaymentMethodViewState {
        return when (action) {
            is PaymentAction.InitializeAction -> {
                val order = action.order
                val paymentMethods = action.paymentMethods

                // A fresh image map keeps images from an earlier list from carrying over. The
                // token and bank are kept, and so is the pre-order response unless the action
                // brings one.
                currentState.copy(
                    currentMethod = action.selectedIndex,
                    paymentMethods = paymentMethods,
                    order = order,
                    createPreOrderResponse = action.preOrderResponse ?: currentState.createPreOrderResponse,
                    imageArray = SparseArray()
                )
            }

            is PaymentAction.SelectMethod -> {
                currentState.copy(
                    currentMethod = action.selectedIndex,
                    createPreOrderResponse = if (currentState.currentPaymentMethod == currentState.paymentMethods[action.selectedIndex]) currentState.createPreOrderResponse else null
                )
            }

            is PaymentAction.SelectBank -> {
                currentState.copy(
                    currentMethod = currentState.paymentMethods.indexOf(action.paymentMethod),
                    bank = action.bank
                )
            }

            is PaymentAction.SelectToken -> {
                currentState.copy(
                    currentMethod = currentState.paymentMethods.indexOf(action.paymentMethod)
                )
            }

            is PaymentAction.BanksLoaded -> {
                updateBanks(currentState, action.banks)
            }

            is PaymentAction.ImagesLoaded -> {
                val imageArray = currentState.imageArray
                // put changes the existing array, which the previous state also holds.
                imageArray.put(currentState.currentPaymentMethod.type, action.imageList)
                currentState.copy(
                    imageArray = imageArray
                )
            }

            is PaymentAction.PreOrderCreated -> {
                currentState.copy(createPreOrderResponse = action.response, paymentToken = action.token)
            }
            is PaymentAction.TokenAdded -> {
                // removeToken finds the token only within the currently selected method.
                removeToken(currentState, action.paymentToken)
            }
            PaymentAction.Confirm, PaymentAction.Retry,
            PaymentAction.Back, PaymentAction.Dismiss, PaymentAction.Cancel -> {
                // Selection goes back to Unknown and the pre-order response is cleared, while the
                // token, bank and order stay.
                currentState.copy(currentMethod = PaymentMethod.Unknown().value, createPreOrderResponse = null)
            }

            else -> currentState
        }
    }

    /**
     * Removes token from the current token method, dropping the whole method and its images when
     * no tokens remain, or otherwise swapping in the reduced method and removing the matching
     * image; a state whose current method is not a token method comes back unchanged.
     */
    fun removeToken(state: PaymentMethodViewState, token: PaymentToken): PaymentMethodViewState {
        var newState = state
        val method = state.currentPaymentMethod
        val paymentTokens = (method as? PaymentMethod.Token)?.paymentTokens
        // The position is taken before removal so the image at the same position can be dropped;
        // the MIN_VALUE fallback only applies when the method is not a token method, a case the
        // branch below never reaches.
        val indexOf = paymentTokens?.indexOf(token) ?: Integer.MIN_VALUE

        if (method is PaymentMethod.Token) {
            // For example, removing the last remaining token leaves an empty list, so the method
            // itself is removed and the selection is reset.
            if (method.removeToken(token).paymentTokens.isEmpty()) {
                val list = state.paymentMethods.toMutableList()

                list.remove(method)

                val integerListSparseArray = state.imageArray

                integerListSparseArray.remove(method.type)

                newState = state.copy(
                    currentMethod = PaymentMethod.Unknown().value,
                    paymentMethods = list,
                    imageArray = integerListSparseArray
                )
            } else {
                val list = state.paymentMethods.toMutableList()
                val methodIndex = list.indexOf(method)
                // Both indexOf calls find the same entry, which is replaced by a copy without the
                // token.
                list[methodIndex] = (list[list.indexOf(method)] as PaymentMethod.Token).removeToken(token)
                val integerListSparseArray = state.imageArray
                // The image list for this type must already exist; with tokens [a, b, c], removing
                // b deletes the image at index 1.
                integerListSparseArray.put(method.type, state.imageArray[method.type].toMutableList()
                    .also { images -> images.removeAt(indexOf) })
                newState = state.copy(paymentMethods = list, imageArray = integerListSparseArray)
            }
        }
        return newState
    }

    /**
     * Replaces the current method's entry with a copy that carries the new banks, so the current
     * method must be present in the list.
     */
    fun updateBanks(state: PaymentMethodViewState, list: List<Bank>): PaymentMethodViewState {
        val paymentMethods = state.paymentMethods.toMutableList()
        val indexOf = paymentMethods.indexOf(state.currentPaymentMethod)

        paymentMethods[paymentMethods.indexOf(state.currentPaymentMethod)] = paymentMethods[indexOf].copy(banks = list)

        return state.copy(paymentMethods = paymentMethods)
    }
}
