/*
 * Hosts the payment flow screens and routes a launch either to a deep-link result or to the first
 * screen chosen by component.navigationExtra. State is shared through component.preferences: a
 * finish flag that drives the back behaviour and the navigation icon, and a pending transaction
 * with a warning flag. onResume and handleIntentUri read and clear that pending transaction and
 * warning flag. Every exit path reports back through WellarenPaymentSDK.completePayment with a
 * result code and a ResponseObject. alertDialog is shared between onResume, which creates the
 * warning, and handleIntentUri, which dismisses it when a deep link arrives.
 */
package vn.wellaren.paymentsdk.ui.home

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import app.payment.state.CustomerInfo
import app.payment.state.InputPaymentInfo
import app.payment.state.navigation.NavigationOption
import io.reactivex.disposables.CompositeDisposable
import navigation.ActivityComponentImpl
import navigation.CancelDialogListener
import navigation.CopyrightVisibilityCallback
import navigation.PendingDialogListener
import status.PaymentStatusDialog
import vn.wellaren.core.ext.wrap
import vn.wellaren.core.service.ProgressService
import vn.wellaren.core.util.Ln
import vn.wellaren.core.widget.WellarenAlertDialog
import vn.wellaren.core.widget.WellarenImageView
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.ResponseObject

class WellarenPaymentSDKActivity : AppCompatActivity() {

    /**
     * Runs instead of any other back handling while preferences report that the SDK is finishing.
     */
    var onBackHandler: (() -> Unit)? = null
    /**
     * Called before a fragment is popped from the back stack; its Boolean result is ignored by
     * onBackPressed.
     */
    var fragmentBackHandler: (() -> Boolean)? = null

    private val disposables by lazy { CompositeDisposable() }

    /**
     * Built on first access. That first access also clears the stored pending transaction and the
     * image cache, so the first call to touch component decides when this reset happens.
     */
    val component by lazy {
        ActivityComponentImpl(
            activity = this,
            coreComponent = WellarenPaymentSDK.getCoreComponent()
        ).apply {
            this.preferences.setPendingTransaction(null)
            this.imageService.clearCache()
        }
    }

    val progressService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ProgressService(this) }
    private val navigationListener by lazy { CopyrightVisibilityCallback(this) }
    var alertDialog: WellarenAlertDialog? = null

    /**
     * Wraps the context with the configured payment language. If reading the option or wrapping
     * throws, the error is logged and the unwrapped base context is used, so the activity still
     * attaches.
     */
    override fun attachBaseContext(base: Context) {
        try {
            super.attachBaseContext(
                base.wrap(
                    WellarenPaymentSDK.getInstance().getPaymentOption().language
                )
            )
        } catch (e: Exception) {
            Ln.e(e)
            super.attachBaseContext(base)
        }
    }

    /**
     * Three cases: when finishing, only onBackHandler runs. With fragments on the back stack, the
     * handler is notified and the top entry is popped. With an empty stack, the flow ends with
     * resultCode 2 and an empty message.
     */
    override fun onBackPressed() {
        if (component.preferences.isFinishSdk()) {
            onBackHandler?.invoke()
        } else {
            if (supportFragmentManager.backStackEntryCount > 0) {
                fragmentBackHandler?.invoke()
                super.onBackPressed()
            } else {
                WellarenPaymentSDK.getInstance().completePayment(
                    activity = this,
                    resultCode = 2,
                    response = ResponseObject(-1, null, "")
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A launch carrying a URI is treated as a deep-link return. It returns before the theme
        // and layout are set, so that path shows only what handleIntentUri produces.
        if (intent != null && intent.data != null) {
            handleIntentUri(intent.data)
            return
        }

        // The theme is applied before setContentView so the inflated layout uses it.
        setTheme(WellarenPaymentSDK.getInstance().getPaymentOption().styleResId)
        setContentView(R.layout.activity_home)

        // Swaps the navigation icon whenever the finish flag changes: true shows the close icon
        // and false shows the back arrow. The subscription is disposed in onDestroy.
        disposables.add(
            component.preferences
                .finishSdkObservable()
                .subscribe {
                    findViewById<WellarenImageView>(R.id.imageView_navigation)?.apply {
                        val imageResource =
                            if (it) R.drawable.py_icon_close_white_wrapped else R.drawable.ic_py_navigation_back
                        setImageResource(imageResource)
                    }
                }
        )

        // The navigation image goes through onBackPressed, so a tap follows the same three-way
        // back rules as the system back button.
        findViewById<WellarenImageView>(R.id.imageView_navigation)?.apply {
            setOnClickListener { this@WellarenPaymentSDKActivity.onBackPressed() }
        }

        // Passing false registers the callback for fragments of this manager only, not for nested
        // child fragments.
        supportFragmentManager.registerFragmentLifecycleCallbacks(navigationListener, false)

        // Picks the first screen from the navigation extra. Method and MethodList both pass the
        // whole extra to showNavigationOptions, and Internal routes only card and installment
        // methods.
        when (val navigationExtra = component.navigationExtra) {
            is NavigationOption.Method -> {
                component.paymentComponent.showNavigationOptions(component.navigationExtra)
            }
            is NavigationOption.Default -> {
                // Opens the browser payment for the method and pre-order, passing the same empty
                // string and two true flags as given here.
                component.paymentComponent.openBrowserPayment(
                    navigationExtra.paymentMethod,
                    navigationExtra.preOrderResponse,
                    "",
                    true,
                    true
                )
            }
            is NavigationOption.QR -> {
                // QR starts the payment process directly with the chosen method and pre-order,
                // passing false.
                component.paymentComponent.showPaymentProcess(
                    InputPaymentInfo(
                        method = navigationExtra.paymentMethod,
                        preOrderResponse = navigationExtra.preOrderResponse
                    ),
                    false
                )
            }
            is NavigationOption.PayAtStore -> {
                component.paymentComponent.showPreOrder(
                    navigationExtra.preOrderResponse,
                    false
                )
            }
            is NavigationOption.Internal -> {
                // Only card and installment methods navigate here. Any other method under
                // Internal triggers no navigation.
                when (navigationExtra.paymentMethod) {
                    is PaymentMethod.DomesticCard, is PaymentMethod.InternationalCard -> {
                        component.paymentComponent.showPaymentCardType(
                            InputPaymentInfo(
                                preOrderResponse = navigationExtra.preOrderResponse,
                                method = navigationExtra.paymentMethod
                            ),
                            false
                        )
                    }
                    is PaymentMethod.Installment -> {
                        component.paymentComponent.showPaymentDetails(
                            InputPaymentInfo(
                                preOrderResponse = navigationExtra.preOrderResponse,
                                method = navigationExtra.paymentMethod
                            ),
                            false
                        )
                    }
                    else -> Unit
                }
            }
            is NavigationOption.Tokenization -> {
                // Tokenization forwards card, tokenization and payment-token data from the extra
                // into CustomerInfo.
                component.paymentComponent.showCustomerInfo(
                    CustomerInfo(
                        preOrderResponse = navigationExtra.preOrderResponse,
                        method = navigationExtra.paymentMethod,
                        cardInfo = navigationExtra.cardInfo,
                        tokenizationInfo = navigationExtra.tokenizationInfo,
                        paymentToken = navigationExtra.paymentToken,
                    ),
                    false
                )
            }
            is NavigationOption.OpenApp -> {
                // OpenApp hands the transaction id, app code, option and response to
                // openPaymentApp with two true flags.
                component.paymentComponent.openPaymentApp(
                    navigationExtra.transactionId,
                    navigationExtra.appCode,
                    navigationExtra.option,
                    navigationExtra.response,
                    true,
                    true
                )
            }
            is NavigationOption.MethodList -> {
                component.paymentComponent.showNavigationOptions(component.navigationExtra)
            }
            // Browser options never reach this activity.
            else -> Unit
        }
    }

    /**
     * Unregisters the fragment callback and disposes the icon subscription so neither outlives the
     * activity.
     */
    override fun onDestroy() {
        supportFragmentManager.unregisterFragmentLifecycleCallbacks(navigationListener)
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * A URI arriving while the activity already exists is processed the same way as a launch URI.
     * A null intent gives null data, which leads to the error result in handleIntentUri.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntentUri(intent?.data)
    }

    override fun onResume() {
        super.onResume()
        // Shows the warning only if a pending transaction exists, the warning flag is set, the
        // activity is not finishing and the transaction has a pre-order.
        if (component.preferences.getPendingTransaction2() != null && component.preferences.isShowWarning()) {
            val isShowToExitApp = component.preferences.isFinishSdk()
            val onlyApp = component.preferences.isShowWarning()
            val paymentInfo = component.preferences.getPendingTransaction2()
            if (paymentInfo != null && !isFinishing && onlyApp && paymentInfo.preOrderResponse != null) {
                // The dialog is built only once per activity. In both cases, preferences are then
                // reset and the warning flag is cleared, so the warning is not raised again on the
                // next resume.
                if (alertDialog == null) {
                    alertDialog = WellarenAlertDialog
                        .Builder(this)
                        .setConfirmMode(true)
                        .setTitle(R.string.text_payment_sdk_title)
                        .setMessage(
                            HtmlCompat.fromHtml(
                                getString(R.string.text_warning_message),
                                HtmlCompat.FROM_HTML_MODE_COMPACT
                            )
                        )
                        .setPositiveButtonTitle(
                            HtmlCompat.fromHtml(
                                getString(R.string.text_complete_payment_title),
                                HtmlCompat.FROM_HTML_MODE_COMPACT
                            )
                        )
                        .setPositiveButtonListener(
                            PendingDialogListener(
                                transaction = paymentInfo,
                                activity = this,
                                cancelable = onlyApp,
                                notifyCancel = isShowToExitApp
                            )
                        )
                        .setNegativeButtonTitle(R.string.py_text_close)
                        .setNegativeButtonListener(
                            CancelDialogListener(
                                activity = this,
                                cancelable = onlyApp,
                                notifyCancel = isShowToExitApp
                            )
                        )
                        .create()
                    alertDialog?.show()
                }
                component.preferences.reset()
                component.preferences.clearWarning()
            }
        }
    }

    /**
     * Handle Intent Data
     */
    private fun handleIntentUri(data: Uri?) {
        // A null URI ends the flow with resultCode -1 and the default error text. A URI without a
        // pending transaction ends with resultCode 1 and the unknown-order text.
        if (data != null) {
            component.preferences.clearWarning()
            if (component.preferences.getPendingTransaction2() != null) {
                val pendingApp = component.preferences.getPendingTransaction2()!!
                // A missing order_no becomes an empty string. It then fails to match any non-empty
                // orderId and ends with resultCode 1 and the expired-order text. The same result
                // occurs when the activity is finishing.
                val orderNo = data.getQueryParameter("order_no") ?: ""
                if (isFinishing || pendingApp.preOrderResponse?.orderId != orderNo) {
                    WellarenPaymentSDK.getInstance().completePayment(
                        activity = this,
                        resultCode = 1,
                        response = ResponseObject(-1, null, getString(R.string.text_app_link_order_expired))
                    )
                    return
                }
                // The pending transaction is cleared as the status dialog is created, so the same
                // deep link cannot be matched twice. A warning dialog that is still showing is
                // dismissed and dropped first, so it does not stay behind the status dialog.
                PaymentStatusDialog(this, pendingApp, data)
                    .also { component.preferences.setPendingTransaction(null) }
                    .apply {
                        alertDialog?.run {
                            if (isShowing) {
                                dismiss()
                                alertDialog = null
                            }
                        }
                    }
                    .show()
            } else {
                WellarenPaymentSDK.getInstance().completePayment(
                    activity = this,
                    resultCode = 1,
                    response = ResponseObject(-1, null, getString(R.string.text_app_link_order_unknown))
                )
            }
        } else {
            WellarenPaymentSDK.getInstance().completePayment(
                activity = this,
                resultCode = -1,
                response = ResponseObject(-1, null, getString(R.string.py_text_message_error_default))
            )
        }
    }
}
