/*
 * Defines the actions that PaymentReducer turns into new PaymentMethodViewState values: some carry
 * data such as indices, methods, banks, tokens or images, and others are plain signals. Each
 * action that implements ConditionalAction answers shouldContinue with a fixed true or false. The
 * reducer only has branches for initialization, selection, bank and image loading, pre-order
 * creation, token removal and the confirm, retry, back, dismiss and cancel group; every other
 * action leaves the state unchanged.
 */
package payment

import android.graphics.Bitmap
import app.payment.mvp.ConditionalAction
import vn.wellaren.model.Order
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.CreatePreOrderResponse
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.PaymentToken
import vn.wellaren.paymentsdk.data.model.SupportedApp

/**
 * Actions handled by [PaymentReducer].
 */
sealed class PaymentAction {

    /**
     * Initialize payment method
     */
    class InitializeAction(val order: Order?, val paymentMethods: List<PaymentMethod>, val selectedIndex: Int = -1, val preOrderResponse: CreatePreOrderResponse? = null) : PaymentAction()

    /**
     * No reducer branch matches Reset, so reducing it returns the current state as it is.
     */
    object Reset : PaymentAction()

    /**
     * The reducer indexes the state's paymentMethods with selectedIndex directly, so it must be
     * within that list's range.
     */
    class SelectMethod(val selectedIndex: Int) : PaymentAction()

    /**
     * The reducer finds paymentMethod by equality in the state's list; if it is absent, the index
     * becomes -1 and the current method reads as Unknown.
     */
    class SelectBank(val paymentMethod: PaymentMethod, val bank: Bank) : PaymentAction(), ConditionalAction {
        override fun shouldContinue() = true
    }

    class SelectToken(val paymentMethod: PaymentMethod, val token: PaymentToken) : PaymentAction(), ConditionalAction {
        override fun shouldContinue() = true
    }

    /**
     * These banks replace the banks of whichever method is currently selected.
     */
    class BanksLoaded(val banks: List<Bank>) : PaymentAction()

    /**
     * OpenApp, AppInstalled and DownloadApp fall through the reducer without changing the state.
     */
    class OpenApp(val app: SupportedApp, val appLink: String) : PaymentAction(), ConditionalAction {
        override fun shouldContinue() = false
    }

    class AppInstalled(val appName: String) : PaymentAction(), ConditionalAction {
        override fun shouldContinue() = false
    }

    class DownloadApp(val app: SupportedApp, val downloadLink: String) : PaymentAction(), ConditionalAction {
        override fun shouldContinue() = false
    }

    /**
     * The list is stored under the current method's type, with its positions matching that
     * method's tokens, since token removal drops the image at the same position.
     */
    class ImagesLoaded(val imageList: List<Bitmap?>) : PaymentAction()

    class PreOrderCreated(val response: CreatePreOrderResponse, val token: PaymentToken?) : PaymentAction()

    /**
     * The reducer handles this action by removing paymentToken from the current token method.
     */
    class TokenAdded(val paymentToken: PaymentToken) : PaymentAction(), ConditionalAction {
        override fun shouldContinue() = true
    }

    object Idle : PaymentAction(), ConditionalAction {
        override fun shouldContinue() = false
    }

    object Retry : PaymentAction(), ConditionalAction {
        override fun shouldContinue() = true
    }

    object Back : PaymentAction(), ConditionalAction {
        override fun shouldContinue() = true
    }

    object Cancel : PaymentAction(), ConditionalAction {
        override fun shouldContinue() = true
    }

    object Dismiss : PaymentAction(), ConditionalAction {
        override fun shouldContinue() = true
    }

    object Confirm : PaymentAction(), ConditionalAction {
        override fun shouldContinue() = true
    }

    class Failure(val error: Throwable) : PaymentAction(), ConditionalAction {
        override fun shouldContinue() = false
    }

    object Refresh : PaymentAction(), ConditionalAction {
        override fun shouldContinue() = false
    }

    object Reload : PaymentAction(), ConditionalAction {
        override fun shouldContinue() = false
    }

    /**
     * BankWithFeeDefault and BankWithFee have the same fields and defaults, and neither has a
     * reducer branch.
     */
    class BankWithFeeDefault(
        val bankName: String = "",
        val fee: Double = 0.0): PaymentAction(), ConditionalAction {
        override fun shouldContinue() = false
    }

    class BankWithFee(
        val bankName: String = "",
        val fee: Double = 0.0): PaymentAction(), ConditionalAction {
        override fun shouldContinue() = false
    }
}
