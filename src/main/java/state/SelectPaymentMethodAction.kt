package state

import android.graphics.Bitmap
import app.payment.mvp.ConditionalAction
import vn.wellaren.model.Order
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.PaymentToken
import vn.wellaren.paymentsdk.data.model.SelectPaymentMethodItem

/**
 * What happens in the select sheet. The conditional ones are first carried out by the sheet
 * itself; only those whose shouldContinue is true then reach [DefaultServices].
 */
sealed class SelectPaymentMethodAction {

    /** The methods to offer and the order. */
    class MethodsLoaded(val data: Pair<List<PaymentMethod>, Order?>) : SelectPaymentMethodAction()

    /** The logo of item index of method position, put into that row by the sheet. */
    class LogoLoaded(val position: Int, val index: Int, val pair: Pair<Any, Bitmap>) :
        SelectPaymentMethodAction(), ConditionalAction {
        override fun shouldContinue() = false
    }

    /** A method, and an item in it, tapped in the list. */
    class ItemSelected(val pair: Pair<Int, SelectPaymentMethodItem>) : SelectPaymentMethodAction()

    /** The current choice, handed back by the sheet when its list opens again. */
    class ItemEdited(val pair: Pair<Int, SelectPaymentMethodItem>) : SelectPaymentMethodAction()

    /** A saved card of method methodIndex removed on the gateway. */
    class TokenRemoved(val methodIndex: Int, val token: PaymentToken) :
        SelectPaymentMethodAction(), ConditionalAction {
        override fun shouldContinue() = true
    }

    /** "Change": the sheet reopens its list on the current choice, which comes back as ItemEdited. */
    object Back : SelectPaymentMethodAction(), ConditionalAction {
        override fun shouldContinue() = false
    }

    /** "Done" with a choice: the sheet collapses to it. */
    object Apply : SelectPaymentMethodAction()

    /** "Done" with no choice: the sheet reports a cancel and closes. */
    object Cancel : SelectPaymentMethodAction(), ConditionalAction {
        override fun shouldContinue() = false
    }

    /** "Next": the sheet reports the choice and closes. */
    object Confirm : SelectPaymentMethodAction(), ConditionalAction {
        override fun shouldContinue() = false
    }
}
