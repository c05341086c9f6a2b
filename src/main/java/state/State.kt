package state

import vn.wellaren.model.Order
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.SelectPaymentMethodItem

/** The presenter's name for the select sheet's state. */
typealias SelectPaymentMethodState = State

/**
 * What the select sheet shows: the methods and the order, the chosen method (methodIndex) and the
 * item chosen in it (bankIndex into its tokens, banks or apps; selectedItem), each -1 or Empty when
 * none, and the choice made before that one, whose marks the collapsed sheet clears.
 */
sealed class State(
    val paymentMethods: List<PaymentMethod>,
    val order: Order?,
    val methodIndex: Int,
    val bankIndex: Int,
    val selectedItem: SelectPaymentMethodItem,
    val previousMethodIndex: Int,
    val previousItemIndex: Int
) {
    /** The list of methods is open. */
    class Expanded(
        paymentMethods: List<PaymentMethod> = emptyList(),
        order: Order? = null,
        methodIndex: Int = -1,
        bankIndex: Int = -1,
        selectedItem: SelectPaymentMethodItem = SelectPaymentMethodItem.Empty,
        previousMethodIndex: Int = -1,
        previousItemIndex: Int = -1
    ) : State(paymentMethods, order, methodIndex, bankIndex, selectedItem, previousMethodIndex, previousItemIndex)

    /** The sheet shows only the chosen method and item. */
    class Collapsed(
        paymentMethods: List<PaymentMethod>,
        order: Order?,
        methodIndex: Int,
        bankIndex: Int,
        selectedItem: SelectPaymentMethodItem,
        previousMethodIndex: Int,
        previousItemIndex: Int
    ) : State(paymentMethods, order, methodIndex, bankIndex, selectedItem, previousMethodIndex, previousItemIndex)

    companion object {
        /** No methods and nothing chosen. */
        fun initial(): State = Expanded()
    }
}
