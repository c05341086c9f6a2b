/*
 * Runs a payment SDK through one shared instance that initialize creates from the application and
 * merchant, with a lazily built component supplying the payment API, the token manager and one
 * CompositeDisposable. The companion entry points pay, selectMethod, getPaymentTokens and
 * clearToken store the option on the instance and stamp a shared debounce time, then chain Rx
 * requests for methods, saved tokens, banks and pre-orders, observing results on the main thread.
 * Most flows end either in openPaymentScreen, which starts the SDK activity or a browser from the
 * weakly held activity, or in handleError and completePayment, which report to the weakly held
 * listener. initialize must run before anything else, and an entry point must have set
 * paymentOption before completePayment or loadSavedToken is called.
 */
package vn.wellaren.paymentsdk

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.LayoutInflater
import androidx.annotation.Keep
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.di.DefaultPaymentComponent
import app.di.PaymentApi
import app.di.PaymentComponent
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import java.lang.ref.WeakReference
import java.security.InvalidParameterException
import kotlin.math.abs
import app.payment.ErrorDialogShower
import app.payment.PaymentTokenLookup
import app.payment.TokenMethodUpdater
import app.payment.TokenWrapperMapper
import app.payment.state.navigation.NavigationOption
import vn.wellaren.core.ext.addTo
import vn.wellaren.core.ext.orZero
import vn.wellaren.core.ext.wrap
import vn.wellaren.core.util.CurrencyUtils
import vn.wellaren.core.util.Ln
import vn.wellaren.core.util.ww
import vn.wellaren.core.widget.WellarenAlertDialog
import vn.wellaren.model.Order
import vn.wellaren.model.WellarenException
import vn.wellaren.model.WellarenMerchant
import vn.wellaren.paymentsdk.data.exception.AppUnsupportedException
import vn.wellaren.paymentsdk.data.exception.EmptyAppListException
import vn.wellaren.paymentsdk.data.exception.EmptyQRListException
import vn.wellaren.paymentsdk.data.exception.InvalidMaxAmountInstallment
import vn.wellaren.paymentsdk.data.exception.InvalidMinAmountInstallment
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.CardInfo
import vn.wellaren.paymentsdk.data.model.CreatePreOrderResponse
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.PaymentOption
import vn.wellaren.paymentsdk.data.model.PaymentToken
import vn.wellaren.paymentsdk.data.model.ResponseData
import vn.wellaren.paymentsdk.data.model.ResponseObject
import vn.wellaren.paymentsdk.data.model.TokenManagerListener
import vn.wellaren.paymentsdk.data.model.TokenWrapper
import vn.wellaren.paymentsdk.data.model.TokenizationInfo
import vn.wellaren.paymentsdk.ui.home.WellarenPaymentSDKActivity

/**
 * Holds the per-payment state that the companion's static entry points write and the instance
 * methods read: activity, listener, option, progress dialog, language context and debounce time.
 * One instance lives in INSTANCE at a time.
 */
class WellarenPaymentSDK(private val application: Application,
                      @field:Keep val wellarenMerchant: WellarenMerchant) {

    /**
     * Built on first use only, so initialize does no component work. Every later call returns the
     * same DefaultPaymentComponent, and with it the same config composite that all requests are
     * added to.
     */
    private val coreComponentLazy = lazy {
        DefaultPaymentComponent(application, wellarenMerchant)
    }

    fun getComponent(): DefaultPaymentComponent {
        return coreComponentLazy.value
    }

    /**
     * Every subscription made here is added to this composite, so
     * unregisterOnPaymentCompleteListener can cancel all in-flight requests at once by clearing
     * it.
     */
    fun getCompositeDisposable(): CompositeDisposable {
        return getComponent().config
    }

    /**
     * Resolves through getInstance, not this instance, so it reads INSTANCE's component and
     * requires initialize to have run.
     */
    fun getInteractor(): PaymentApi {
        return getInstance().getComponent().paymentApi
    }

    /**
     * paymentOption is lateinit, so this throws if no entry point has set it yet.
     */
    fun getPaymentOption(): PaymentOption {
        return this.paymentOption
    }

    @Keep
    companion object {

        /**
         * Volatile so a thread reading INSTANCE outside the lock in initialize sees a fully
         * constructed instance.
         */
        @Volatile
        private var INSTANCE: WellarenPaymentSDK? = null
        /**
         * Used as the log tag and as the prefix of the InvalidParameterException message that
         * handleError sends to the listener.
         */
        val TAG: String = WellarenPaymentSDK::class.java.simpleName

        @JvmStatic
        fun initialize(application: Application, wellarenMerchant: WellarenMerchant) {
            // Double-checked locking: the outer check skips the lock once INSTANCE exists, and the
            // inner one stops two racing threads from both constructing. A second initialize with
            // a different merchant is ignored and the first instance stays.
            if (INSTANCE == null) {
                synchronized(WellarenPaymentSDK::class.java) {
                    if (INSTANCE == null) {
                        INSTANCE = WellarenPaymentSDK(application, wellarenMerchant)
                    }
                }
            }
        }

        @JvmStatic
        fun getInstance(): WellarenPaymentSDK {
            // Throws IllegalArgumentException with this message when initialize has not run or
            // clearInstance has reset INSTANCE.
            return requireNotNull(INSTANCE) {
                "WellarenPaymentSDK has to be initialized before using. Call `WellarenPaymentSDK.initialize()` in your Application."
            }
        }

        /**
         * Same component as getComponent on the shared instance, exposed inside the module under
         * its PaymentComponent type.
         */
        @JvmStatic
        internal fun getCoreComponent(): PaymentComponent = getInstance().getComponent()

        @JvmStatic
        fun clearInstance() {
            // The listener teardown runs before INSTANCE is nulled because it reaches the instance
            // through getInstance, which would throw afterwards.
            if (INSTANCE != null) {
                unregisterOnPaymentCompleteListener()
                INSTANCE = null
            }
        }

        @JvmStatic
        fun unregisterOnPaymentCompleteListener() {
            // Drops the listener, cancels pending requests, releases the language context and
            // closes any progress dialog. activityRef, paymentOption and lastActionTime are left
            // as they are. Throws when the SDK is not initialized.
            val instance = getInstance()
            instance.completeListenerRef?.clear()
            instance.completeListenerRef = null
            // Cleared, not disposed: the lazy component and its composite are reused by the
            // requests of the next payment.
            instance.getCompositeDisposable().clear()
            instance.context = null
            instance.progressDialog?.dismiss()
            instance.progressDialog = null
        }

        /**
         * Synchronized, so the debounce check and update of lastActionTime happen under a lock and
         * two threads cannot both pass the one-second window.
         */
        @Synchronized
        @JvmStatic
        fun clearToken(paymentOption: PaymentOption, listener: TokenManagerListener) {
            // Ignore calls repeated within one second
            if (abs(SystemClock.elapsedRealtime() - getInstance().lastActionTime) < 1000) {
                return
            }
            // All four entry points share lastActionTime, so a clearToken also drops a pay,
            // selectMethod or getPaymentTokens that follows within a second. Example: clearToken
            // at 5000 ms, then pay at 5600 ms gives 600 < 1000, so pay returns without showing a
            // dialog or calling its listener.
            getInstance().lastActionTime = SystemClock.elapsedRealtime()
            // Stored because removeToken's caller state and later token loads read the user id
            // from the shared option.
            getInstance().paymentOption = paymentOption
            getCoreComponent().tokenManager.removeToken(paymentOption.userId, listener)
        }

        /**
         * Converts the merchant's order type T to an Order through the merchant's converter and
         * picks a route. A lone Token method whose wrapper has a non-empty paymentTokenId goes to
         * payWithToken. A lone AppToApp method with an appCode goes to payWithApp. Every other
         * case, including lists of two or more methods, goes to the private pay, which asks the
         * server which methods apply.
         */
        @Synchronized
        @JvmStatic
        fun <T> pay(activity: AppCompatActivity,
                    order: T,
                    paymentOption: PaymentOption,
                    onPaymentComplete: OnWellarenPaymentCompleteListener) {
            // Ignore calls repeated within one second
            if (abs(SystemClock.elapsedRealtime() - getInstance().lastActionTime) < 1000) {
                return
            }
            // The listener and activity are stored only after the debounce check, so a dropped
            // call's listener is never called.
            getInstance().lastActionTime = SystemClock.elapsedRealtime()

            getInstance().setOnPaymentCompleteListener(onPaymentComplete)
            // Held weakly so a pending request does not keep a closed activity alive; once it is
            // collected, openPaymentScreen starts nothing and handleError shows nothing.
            getInstance().activityRef = WeakReference(activity)
            getInstance().paymentOption = paymentOption

            // Posted to the UI thread; the success paths and handleError dismiss it.
            showProgressDialog(activity)

            // The activity wrapped with paymentOption.language; payWithApp and handleError read
            // their strings from this context, not from the activity.
            getInstance().context = activity.wrap(paymentOption.language)
            val methods = paymentOption.paymentMethods

            // The cast throws when converter is null or returns something other than an Order. By
            // then the dialog is showing and the listener is stored.
            val wellarenOrder = getInstance().wellarenMerchant.converter?.convert(order) as Order

            // Example: [Token] whose tokenWrapper has paymentTokenId "abc" goes to payWithToken.
            // [Token] with no wrapper, [AppToApp] with an empty appCode, or [Token, QRCode] all go
            // to pay(order, option).
            if (methods.size != 1) {
                pay(wellarenOrder, paymentOption)
            } else {
                val method = methods.first()
                when (method) {
                    is PaymentMethod.Token -> {
                        paymentOption.tokenWrapper?.let {
                            if (it.paymentTokenId.isNotEmpty()) {
                                payWithToken(wellarenOrder, paymentOption, it)
                            } else {
                                pay(wellarenOrder, paymentOption)
                            }
                        } ?: run {
                            pay(wellarenOrder, paymentOption)
                        }
                    }
                    is PaymentMethod.AppToApp -> {
                        if (paymentOption.appCode.isNotEmpty()) {
                            payWithApp(activity, wellarenOrder, paymentOption)
                        } else {
                            pay(wellarenOrder, paymentOption)
                        }
                    }
                    else -> {
                        pay(wellarenOrder, paymentOption)
                    }
                }
            }
        }

        /**
         * Uses the pre-order already held on the AppToApp method when present, otherwise checks
         * the server's method list and creates a pre-order. It then picks the supported app whose
         * code matches appCode, ignoring case, fetches its app link and shows a dialog that opens
         * either the link or the download page. A missing app, or a link lacking either URL, ends
         * in handleError.
         */
        @Synchronized
        private fun payWithApp(activity: AppCompatActivity, order: Order, paymentOption: PaymentOption) {
            // pay calls this only when the list holds exactly one AppToApp method, so first() and
            // the cast hold.
            val appToApp = paymentOption.paymentMethods.first() as PaymentMethod.AppToApp
            // When createPreOrderResponse is already set, the requests for methods and for a new
            // pre-order are skipped.
            val disposable = appToApp.createPreOrderResponse?.let {
                Single.just(it)
            } ?: getInstance().getInteractor().getPaymentMethods(paymentOption.paymentMethods)
                .flatMap { methods ->
                    if (methods.isEmpty()) {
                        // handleError turns InvalidParameterException into a listener result of -1
                        // with response code 10001.
                        Single.error<CreatePreOrderResponse>(InvalidParameterException())
                    } else {
                        getInstance().getInteractor().createPreOrder(paymentOption.service,
                            paymentMethod = appToApp,
                            order = order)
                    }
                }
            disposable
                .flatMap { response ->
                    val app = (response.supportedApps ?: emptyList()).firstOrNull {
                        it.appCode.equals(paymentOption.appCode, ignoreCase = true)
                    }
                    // Also reached when supportedApps is null, since null is treated as an empty
                    // list.
                    if (app == null) {
                        Single.error(InvalidParameterException())
                    } else {
                        // A null orderId is sent as an empty string.
                        getInstance().getInteractor().getAppLink(app.appCode, response.orderId ?: "")
                            .map { appLink ->
                                if (appLink.appLinkUrl.isNullOrEmpty() || appLink.appDownloadUrl.isNullOrEmpty()) {
                                    // Thrown inside map, so Rx routes it to the error callback and
                                    // handleError.
                                    throw AppUnsupportedException
                                }
                                Triple(response, app, appLink)
                            }
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (response, app, appLink) ->
                    getInstance().progressDialog?.dismiss()
                    // This intent is only used to test whether an installed activity can handle
                    // the app's schema; it is never started.
                    val appSchema = app.getAppSchema(appLink.appLinkUrl ?: "")
                    val packageManager = activity.packageManager
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(appSchema)
                    // Open the app when it is installed, otherwise offer its download page
                    val (url, message) = if (intent.resolveActivity(packageManager) != null) {
                        (appLink.appLinkUrl ?: "") to getInstance().context?.getString(
                            R.string.text_qr_code_deep_link_apps_supported, app.appName)
                    } else {
                        (appLink.appDownloadUrl ?: "") to getInstance().context?.getString(
                            R.string.text_app2app_not_installed, app.appName)
                    }
                    // Neither button calls completePayment or the listener. The positive button
                    // only starts a VIEW intent for the chosen URL, and the negative button just
                    // closes the dialog.
                    WellarenAlertDialog.Builder(activity)
                        .setTitle(R.string.text_payment_sdk_title)
                        .setMessage(message ?: "")
                        .setConfirmMode(true)
                        .setPositiveButtonTitle(R.string.py_text_ok)
                        .setPositiveButtonListener {
                            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        }
                        .setNegativeButtonTitle(R.string.py_text_close)
                        .setNegativeButtonListener { }
                        .create()
                        .show()
                }, { throwable ->
                    getInstance().handleError(throwable)
                })
                .addTo(getInstance().getCompositeDisposable())
        }

        /**
         * Loads the user's saved tokens and runs them through PaymentTokenLookup with a
         * TokenPaymentMapper built from the wrapper, option and order. The PaymentRequest it
         * yields goes to openTokenPayment on the main thread.
         */
        @Synchronized
        private fun payWithToken(order: Order, paymentOption: PaymentOption, wrapper: TokenWrapper) {
            getInstance().getInteractor().getPaymentMethods(paymentOption.paymentMethods)
                .flatMap { methods ->
                    val userId = paymentOption.userId
                    // The token the token manager holds for paymentOption.userId, which
                    // completePayment saves after an earlier payment; empty when none is stored.
                    val token = getInstance().loadSavedToken()
                    // Unlike the private pay, either a user id or a saved token is enough here.
                    // With both empty, or with no methods, the flow fails with
                    // InvalidParameterException and ends as code 10001.
                    if (methods.isNotEmpty() && (userId.isNotEmpty() || token.isNotEmpty())) {
                        getInstance().getInteractor().getPaymentTokens(userId, token, methods)
                            .flatMap(PaymentTokenLookup(TokenPaymentMapper(wrapper, paymentOption, order), methods))
                    } else {
                        Single.error(InvalidParameterException())
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ wrapper ->
                    getInstance().openTokenPayment(wrapper)
                }, {
                    getInstance().handleError(it)
                })
                .addTo(getInstance().getCompositeDisposable())
        }

        /**
         * Asks the interactor to resolve the requested methods, fills in or drops the type-4
         * method depending on the user's saved tokens, and hands the list to handlePaymentMethods.
         * handlePaymentMethods opens a lone method directly and shows a list otherwise.
         */
        @Synchronized
        private fun pay(order: Order, paymentOption: PaymentOption) {
            getInstance().getInteractor().getPaymentMethods(paymentOption.paymentMethods).flatMap { methods ->
                if (methods.isNotEmpty()) {
                    val method = methods.firstOrNull { it.type == 4 }
                    val userId = paymentOption.userId
                    val token = getInstance().loadSavedToken()
                    // The method with type 4 is kept only when the user has saved tokens, and then
                    // holds them. For example, [A, T, B] with no tokens becomes [A, B], and [T, B]
                    // becomes [B], which handlePaymentMethods then opens directly.
                    if (method != null && userId.isNotEmpty() && token.isNotEmpty()) {
                        // The existing tokens are fetched with the full method list;
                        // TokenMethodUpdater then builds the new list from the tokens, the methods
                        // and the type-4 method.
                        getInstance().getInteractor().getPaymentTokens(userId, token, methods)
                            .map { tokens ->
                                if (tokens.isEmpty()) methods.filter { it != method }
                                else TokenMethodUpdater(PayMethodsTokenMapper(paymentOption), methods, method).apply(tokens)
                            }
                    } else {
                        // Without a type-4 method, user id or saved token, the server's list is
                        // used unchanged.
                        Single.just(methods)
                    }
                } else {
                    // An empty list from the server ends in handleError as code 10001.
                    Single.error<List<PaymentMethod>>(InvalidParameterException())
                }
            }.observeOn(AndroidSchedulers.mainThread())
                .subscribe({ results ->
                    getInstance().handlePaymentMethods(results, paymentOption, order)
                }, { error ->
                    getInstance().handleError(error)
                })
                .addTo(getInstance().getCompositeDisposable())
        }

        /**
         * Pays directly when the option names a single method and everything that method needs.
         * Otherwise it loads banks for each server method, drops the type-4 method when the user
         * has no saved tokens, and calls pay again with a copy of the option holding that list.
         * Lookup failures return -1 to this listener without an error dialog.
         */
        @Synchronized
        @JvmStatic
        fun <T> selectMethod(activity: AppCompatActivity,
                             order: T,
                             paymentOption: PaymentOption,
                             listener: OnWellarenPaymentCompleteListener) {
            val paymentMethods = paymentOption.paymentMethods
            val method = paymentMethods.firstOrNull()
            // Example: a single method with value 16 and a tokenWrapper goes straight to pay.
            // Value 2 with an empty bankCode, any unlisted value, an empty list (null method), or
            // two methods take the lookup branch.
            val isPay = when (method?.value) {
                1, 8, 64 -> true
                16 -> {
                    paymentOption.tokenWrapper != null
                }
                128 -> {
                    paymentOption.appCode.isNotEmpty()
                }
                2, 4, 32 -> {
                    paymentOption.bankCode.isNotEmpty()
                }
                else -> false
            }
            // This branch needs no debounce check here, since pay applies its own.
            if (paymentMethods.size == 1 && isPay) {
                pay(activity, order, paymentOption, listener)
            } else {
                // Ignore calls repeated within one second
                if (abs(SystemClock.elapsedRealtime() - getInstance().lastActionTime) < 1000) {
                    return
                }
                getInstance().lastActionTime = SystemClock.elapsedRealtime()
                // Set before the lookups so processWithSelectMethod can load saved tokens for this
                // user.
                getInstance().paymentOption = paymentOption
                showProgressDialog(activity)

                val wellarenOrder = getInstance().wellarenMerchant.converter?.convert(order) as Order
                val wellarenOrder1 = getInstance().wellarenMerchant.converter?.convert(order) as Order
                // The order's cash amount is sent with every bank lookup below.
                val cashAmount = wellarenOrder1.cashAmount

                // The listener is not stored in this branch; it is stored when
                // processWithSelectMethod calls pay.
                getInstance().getInteractor().getPaymentMethods(paymentOption.paymentMethods)
                    .flatMap { methods ->
                        if (methods.isEmpty()) {
                            Single.error<List<PaymentMethod>>(InvalidParameterException())
                        } else {
                            // flatMapSingle runs the bank lookups concurrently and emits in
                            // completion order, so the list may not follow the server's order.
                            // toList(methods.size) only sizes the buffer, and each item becomes
                            // item.copy(banks, null).
                            Observable.fromIterable(methods)
                                .flatMapSingle { item ->
                                    getInstance().getBanks(item,
                                        paymentOption.itemCode,
                                        paymentOption.transactionType.value,
                                        paymentOption.bankCode,
                                        cashAmount)
                                        .map { banks -> item.copy(banks, null) }
                                }
                                .toList(methods.size)
                        }
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ methods ->
                        getInstance().processWithSelectMethod(methods, activity, order, paymentOption, listener)
                    }, {
                        // Failures here skip handleError: the dialog closes and the listener
                        // passed in gets -1 with no data and response code -1.
                        getInstance().progressDialog?.dismiss()
                        listener.onPaymentComplete(-1, ResponseObject(-1, null))
                    })
                    .addTo(getInstance().getCompositeDisposable())
            }
        }

        /**
         * Runs through runOnUiThread, so when called off the UI thread progressDialog may be set
         * after the caller returns. The dismiss calls elsewhere use ?. and skip a dialog that is
         * not set yet.
         */
        private fun showProgressDialog(activity: Activity) {
            activity.runOnUiThread {
                getInstance().progressDialog = AlertDialog.Builder(activity)
                    .setView(LayoutInflater.from(activity)
                        .inflate(R.layout.dialog_progress, null, false))
                    .setCancelable(true)
                    .create()
                getInstance().progressDialog?.show()
            }
        }

        /**
         * Loads the user's saved tokens together with the banks of the type-4 method and merges
         * them with TokenWrapperMapper. The result goes to the listener in ResponseData with code
         * 0. No payment screen or error dialog is opened; every failure is reported to the
         * listener.
         */
        @Synchronized
        @JvmStatic
        fun getPaymentTokens(activity: AppCompatActivity,
                             paymentOption: PaymentOption,
                             listener: OnPaymentTokenListener) {
            // Ignore calls repeated within one second
            if (abs(SystemClock.elapsedRealtime() - getInstance().lastActionTime) < 1000) {
                return
            }
            getInstance().lastActionTime = SystemClock.elapsedRealtime()
            getInstance().paymentOption = paymentOption
            showProgressDialog(activity)
            getInstance().getInteractor().getPaymentMethods(paymentOption.paymentMethods)
                .flatMap { methods ->
                    val userId = paymentOption.userId
                    val token = getInstance().loadSavedToken()
                    if (methods.isNotEmpty() && (userId.isNotEmpty() || token.isNotEmpty())) {
                        // Without a type-4 method among the server's methods, the flow fails with
                        // InvalidParameterException before any token request is made.
                        val method = methods.firstOrNull { it.type == 4 }
                            ?: return@flatMap Single.error(InvalidParameterException())
                        // zip waits for both lookups and fails if either fails. getBanks gets no
                        // amount here, so its default null is used.
                        Single.zip(
                            getInstance().getBanks(method,
                                paymentOption.itemCode,
                                paymentOption.transactionType.value,
                                paymentOption.bankCode),
                            getInstance().getInteractor().getPaymentTokens(userId, token, methods),
                            TokenWrapperMapper)
                    } else {
                        Single.error(InvalidParameterException())
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ tokenWrappers ->
                    getInstance().progressDialog?.dismiss()
                    // The listener gets 0 both as its own code and inside ResponseObject.
                    val data = ResponseData.create(tokenWrappers = tokenWrappers)
                    listener.onTokensLoaded(0, ResponseObject(0, data))
                }, { error ->
                    getInstance().progressDialog?.dismiss()
                    // Example: no user id and no saved token gives onTokensLoaded(-1, code 10001);
                    // a network error gives onTokensLoaded(-1, code -1).
                    val code = if (error is InvalidParameterException) 10001 else -1
                    listener.onTokensLoaded(-1, ResponseObject(code, null))
                })
                .addTo(getInstance().getCompositeDisposable())
        }

        /**
         * Builds a new PaymentOption that keeps language, style, customer, user, auth, shop, item
         * and transaction fields and takes the given methods. bankCode comes only from bank, so
         * calling without one clears it. wrapper and appCode fall back to the old option's values
         * when not given. Example: copy(option, results) yields an empty bankCode with the old
         * tokenWrapper and appCode.
         */
        fun copy(paymentOption: PaymentOption,
                 methods: List<PaymentMethod>,
                 bank: Bank? = null,
                 wrapper: TokenWrapper? = null,
                 appCode: String = ""): PaymentOption {
            return PaymentOption.newBuilder()
                .withLanguage(paymentOption.language)
                .withStyleResId(paymentOption.styleResId)
                .withCustomerEmail(paymentOption.customerEmail)
                .withCustomerPhone(paymentOption.customerPhone)
                .withUserId(paymentOption.userId)
                .withAuthToken(paymentOption.authToken)
                .withBankCode(bank?.bankCode ?: "")
                .withShopId(paymentOption.shopId)
                .withItemCode(paymentOption.itemCode)
                .withSupportedPaymentMethods(methods)
                .withSDKTransactionType(paymentOption.transactionType)
                .withPaymentToken(wrapper ?: paymentOption.tokenWrapper)
                .withAppCode(if (appCode.isEmpty()) {
                    paymentOption.appCode
                } else {
                    appCode
                })
                .build()
        }

        /** The option, order and cash amount that the bank and app lookups of a selection use. */
        class CashAmountMapper(val option: PaymentOption, val order: Order, val amount: Double?)

        /** The option whose user's saved cards are put into the Token method. */
        class PayMethodsTokenMapper(val paymentRequest: PaymentOption)

        /** The saved card to pay with, and the option and order it pays. */
        class TokenPaymentMapper(val token: TokenWrapper, val option: PaymentOption, val order: Order)

        /** The activity and the AppToApp method that an app's open-or-download dialog belongs to. */
        class AppLaunchDialogHandler(val activity: AppCompatActivity, val appToApp: PaymentMethod)
    }

    private var activityRef: WeakReference<AppCompatActivity>? = null
    /**
     * Weak, so the caller must keep a strong reference to its listener until the result arrives.
     * Otherwise get() returns null and the result is dropped.
     */
    private var completeListenerRef: WeakReference<OnWellarenPaymentCompleteListener>? = null
    /**
     * Set by every entry point that gets past its debounce check, before any request starts.
     */
    internal lateinit var paymentOption: PaymentOption
    internal var progressDialog: AlertDialog? = null
    internal var context: Context? = null
    /**
     * Elapsed-realtime milliseconds of the last accepted entry-point call, shared by pay,
     * selectMethod, clearToken and getPaymentTokens. Only processWithSelectMethod resets it to 0.
     */
    @Volatile
    private var lastActionTime = 0L

    private fun setOnPaymentCompleteListener(listener: OnWellarenPaymentCompleteListener) {
        completeListenerRef = WeakReference(listener)
    }

    /**
     * When the option has a user id and the response carries an auth token, the token is saved for
     * that user before the listener is called. The given activity is finished afterwards;
     * handleError passes null, so it finishes nothing.
     */
    fun completePayment(activity: Activity?, resultCode: Int, response: ResponseObject?) {
        val userId = paymentOption.userId
        val token = response?.data?.authToken ?: ""
        if (userId.isNotEmpty() && token.isNotEmpty()) {
            getComponent().tokenManager.saveToken(userId, token)
            // The auth token is stored here and not handed to the listener
            completeListenerRef?.get()?.onPaymentComplete(resultCode,
                response?.copy(data = response.data?.copy(authToken = "")))
        } else {
            completeListenerRef?.get()?.onPaymentComplete(resultCode, response)
        }
        activity?.finish()
    }

    /**
     * Returns an empty string when nothing is stored, so callers test isNotEmpty rather than null.
     */
    fun loadSavedToken(): String =
        getComponent().tokenManager.loadToken(paymentOption.userId) ?: ""

    /**
     * Drops the type-4 method when the user has an id and a saved token but the server returns no
     * tokens. Otherwise the list is kept as it is, and tokens are not inserted here. The list then
     * goes back through the public pay with a copied option.
     */
    private fun processWithSelectMethod(methods: List<PaymentMethod>,
                                        activity: AppCompatActivity,
                                        order: Any?,
                                        paymentOption: PaymentOption,
                                        listener: OnWellarenPaymentCompleteListener) {
        val paymentToken = methods.firstOrNull { it.type == 4 }
        val userId = paymentOption.userId
        val token = getInstance().loadSavedToken()
        val source = if (paymentToken != null && userId.isNotEmpty() && token.isNotEmpty()) {
            getInstance().getInteractor().getPaymentTokens(userId, token, methods)
                .map { tokens ->
                    if (tokens.isEmpty()) methods.filter { it != paymentToken } else methods
                }
        } else {
            Single.just(methods)
        }
        source
            .map { it.toMutableList() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ results ->
                progressDialog?.dismiss()
                // Reset so the pay call on the next line is not dropped by its own debounce check,
                // which would otherwise see selectMethod's stamp from moments ago.
                lastActionTime = 0L
                // order is still the merchant's object, so pay converts it again. Because copy
                // clears bankCode, pay only skips the method lookup for a lone method that needs
                // no bank.
                pay(activity, order, copy(paymentOption, results), listener)
            }, { error ->
                getInstance().handleError(error)
            })
            .addTo(getInstance().getCompositeDisposable())
    }

    /**
     * For an internal method, builds a Tokenization navigation from the first saved token of a
     * Token method. Card info comes from the token with an empty CVV, and tokenization info from
     * the saved auth token and the option's user id. A non-Token method or an empty token list
     * falls back to a Method navigation. Non-internal methods get Default.
     */
    fun openTokenPayment(request: PaymentRequest) {
        val paymentMethod =
            when {
                request.paymentMethod.isInternal -> {
                    val tokenList =
                        (request.paymentMethod as? PaymentMethod.Token)?.paymentTokens
                    val token = tokenList?.firstOrNull()

                    token?.let {
                        NavigationOption.Tokenization(
                            token,
                            request.response,
                            CardInfo.Builder().cardHolderName(token.bankHolder.orEmpty())
                                .cardType(token.cardType)
                                .cardNumber(token.bankNumber.orEmpty())
                                .bankCode(token.bankCode.orEmpty())
                                .cvv("").build(),
                            TokenizationInfo.create(
                                token = loadSavedToken(),
                                paymentTokenId = token.paymentTokenId,
                                userId = paymentOption.userId,
                                tokenType = token.tokenType
                            ),
                            request.paymentMethod
                        )
                    }
                        ?: NavigationOption.Method(
                            request.order,
                            request.paymentMethod,
                            request.response
                        )
                }
                else -> NavigationOption.Default(
                    request.paymentMethod,
                    request.response
                )
            }
        openPaymentScreen(paymentMethod)
    }

    /**
     * A Browser navigation opens its URL in another app with FLAG_ACTIVITY_NEW_TASK. Any other
     * navigation starts WellarenPaymentSDKActivity with the navigation under the key
     * pm_navigation_extra, so NavigationOption values must be storable as intent extras.
     */
    fun openPaymentScreen(navigation: NavigationOption) {
        progressDialog?.dismiss()
        // The dialog is dismissed first, so it closes even when the activity has been collected
        // and nothing is started.
        val activity = activityRef?.get() ?: return
        val i = when (navigation) {
            is NavigationOption.Browser -> Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(navigation.url)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            else -> Intent(activity, WellarenPaymentSDKActivity::class.java).apply {
                putExtra("pm_navigation_extra", navigation)
            }
        }
        activity.startActivity(i)
    }

    /**
     * fromCallable defers the work, so getSupportedBanks is requested on each subscription and not
     * when getBanks is called.
     */
    fun getBanks(method: PaymentMethod,
                 itemCode: String,
                 transactionType: Int,
                 bankCode: String = "",
                 amount: Double? = null): Single<List<Bank>> {
        return Single.fromCallable {
            method
        }
            .flatMap { paymentMethod ->
                getInteractor().getSupportedBanks(itemCode, transactionType, bankCode, paymentMethod, amount)
            }
    }

    /**
     * With zero or several methods, opens the method list. With one method: EWallet, PayAtStore,
     * AppToApp and QRCode first create a pre-order and open their own screens. Other methods load
     * banks; without a bankCode they open the method screen with those banks, and with one they
     * need exactly one bank, create a pre-order for it and open the payment screen.
     */
    fun handlePaymentMethods(methods: List<PaymentMethod>,
                             option: PaymentOption,
                             order: Order) {
        when (methods.size) {
            1 -> {
                val payMethod = methods.first()
                val bankCode = option.bankCode
                when (payMethod) {
                    is PaymentMethod.EWallet,
                    is PaymentMethod.PayAtStore,
                    is PaymentMethod.AppToApp,
                    is PaymentMethod.QRCode -> {
                        getInteractor().createPreOrder(option.service,
                            paymentMethod = payMethod,
                            order = order)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                when (payMethod) {
                                    is PaymentMethod.EWallet -> {
                                        openPaymentScreen(NavigationOption.Default(payMethod,
                                            it))
                                    }
                                    is PaymentMethod.PayAtStore -> {
                                        openPaymentScreen(NavigationOption.PayAtStore(it))
                                    }
                                    is PaymentMethod.AppToApp -> {
                                        // An AppToApp pre-order without apps ends in handleError.
                                        // Otherwise the apps are copied into the method so the
                                        // next screen can list them.
                                        if (it.supportedApps.isNullOrEmpty()) {
                                            handleError(EmptyAppListException)
                                        } else {
                                            val appToApp = payMethod.copy(
                                                supportedApps = it.supportedApps ?: emptyList())
                                            openPaymentScreen(NavigationOption.Method(order,
                                                appToApp,
                                                it))
                                        }
                                    }
                                    is PaymentMethod.QRCode -> {
                                        // Same rule for QR codes: no supportedQRs ends in
                                        // handleError.
                                        if (it.supportedQRs.isNullOrEmpty()) {
                                            handleError(EmptyQRListException)
                                        } else {
                                            val qrCode = payMethod.copy(
                                                supportedQRs = it.supportedQRs ?: emptyList())
                                            openPaymentScreen(NavigationOption.QR(
                                                qrCode,
                                                it))
                                        }
                                    }
                                    else -> {
                                        openPaymentScreen(NavigationOption.MethodList(
                                            order,
                                            methods))
                                    }
                                }
                            }, {
                                handleError(it)
                            }).addTo(getCompositeDisposable())
                    }
                    else -> {
                        when {
                            // The two branches differ only in the bank step. Internal methods use
                            // selectBank, which also returns the bank so an internal bank can open
                            // NavigationOption.Internal and a Token method sends
                            // singlePaymentToken. Other methods use selectBankAlt, which sends
                            // paymentToken.
                            payMethod.isInternal -> {
                                when {
                                    // No bank named yet: no pre-order is made and the method
                                    // screen opens with a null pre-order, so a bank can be picked
                                    // there.
                                    bankCode.isEmpty() -> {
                                        getBanks(payMethod,
                                            option.itemCode,
                                            option.transactionType.value,
                                            option.bankCode,
                                            order.cashAmount)
                                            .map {
                                                payMethod.copy(it, null)
                                            }
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe({
                                                openPaymentScreen(NavigationOption.Method(order,
                                                    it,
                                                    null))
                                            }, { throwable ->
                                                handleError(throwable)
                                            }).addTo(getCompositeDisposable())
                                    }
                                    bankCode.isNotEmpty() -> {
                                        getBanks(payMethod,
                                            option.itemCode,
                                            option.transactionType.value,
                                            option.bankCode,
                                            order.cashAmount)
                                            .flatMap {
                                                // Succeeds only when exactly one bank is returned
                                                // for this bankCode.
                                                selectBank(it, payMethod, option, order)
                                            }
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe({
                                                val (preOrder, method, bank) = it
                                                val navigation =
                                                    when {
                                                        // Checked first, so a Token method opens the Method
                                                        // screen even when its bank is internal.
                                                        method is PaymentMethod.Token -> {
                                                            NavigationOption.Method(order,
                                                                method,
                                                                preOrder)
                                                        }
                                                        bank.isInternal -> {
                                                            NavigationOption.Internal(method,
                                                                preOrder)
                                                        }
                                                        else -> NavigationOption.Default(method,
                                                            preOrder)
                                                    }

                                                openPaymentScreen(navigation)
                                            }, { throwable ->
                                                handleError(throwable)
                                            }).addTo(getCompositeDisposable())
                                    }
                                }
                            }
                            !payMethod.isInternal -> {
                                when {
                                    bankCode.isEmpty() -> {
                                        getBanks(payMethod,
                                            option.itemCode,
                                            option.transactionType.value,
                                            option.bankCode,
                                            order.cashAmount)
                                            .map {
                                                payMethod.copy(it, null)
                                            }
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe({
                                                openPaymentScreen(NavigationOption.Method(order,
                                                    it,
                                                    null))
                                            }, { throwable ->
                                                handleError(throwable)
                                            }).addTo(getCompositeDisposable())
                                    }
                                    bankCode.isNotEmpty() -> {
                                        getBanks(payMethod,
                                            option.itemCode,
                                            option.transactionType.value,
                                            option.bankCode,
                                            order.cashAmount)
                                            .flatMap {
                                                selectBankAlt(it, payMethod, option, order)
                                            }
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe({
                                                // This Pair has no bank, so a Token method gets
                                                // Method and every other method gets Default.
                                                val (preOrder, method) = it
                                                val navigation =
                                                    when (method) {
                                                        is PaymentMethod.Token -> {
                                                            NavigationOption.Method(order,
                                                                method,
                                                                preOrder)
                                                        }
                                                        else -> NavigationOption.Default(method,
                                                            preOrder)
                                                    }

                                                openPaymentScreen(navigation)
                                            }, { throwable ->
                                                handleError(throwable)
                                            }).addTo(getCompositeDisposable())
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else -> openPaymentScreen(NavigationOption.MethodList(order, methods))
        }
    }

    /**
     * Needs exactly one bank; zero or several give InvalidParameterException, which ends as code
     * 10001. For Installment the minimum flag is checked before the maximum, so a bank failing
     * both reports its minimum amount. Otherwise it creates a pre-order with the bank's code and,
     * for a Token method, its paymentToken, paired with payMethod.copy(banks, null).
     */
    private fun selectBankAlt(banks: List<Bank>,
                              payMethod: PaymentMethod,
                              option: PaymentOption,
                              order: Order): Single<Pair<CreatePreOrderResponse, PaymentMethod>> {
        if (banks.size == 1) {
            val bank = banks.first()

            // With exactly one bank, any over the list is the same as testing that bank's flag.
            if (payMethod is PaymentMethod.Installment && !banks.any { item -> item.validMinAmountInstallment }) {
                return Single.error(InvalidMinAmountInstallment(bank.bankName,
                    bank.minAmount.orZero()))
            } else if (payMethod is PaymentMethod.Installment && !banks.any { item ->
                    item.validMaxAmountInstallment
                }) {
                return Single.error(InvalidMaxAmountInstallment(bank.bankName,
                    bank.maxAmount.orZero()))
            }

            return getInteractor().createPreOrder(option.service,
                bank.bankCode,
                payMethod,
                order,
                (payMethod as? PaymentMethod.Token)?.paymentToken)
                .map {
                    Pair(it, payMethod.copy(banks, null))
                }
        }
        return Single.error(InvalidParameterException())
    }

    /**
     * Same rules and order of checks as selectBankAlt. For a Token method it sends
     * singlePaymentToken, and the result also carries the bank so handlePaymentMethods can test
     * bank.isInternal.
     */
    private fun selectBank(banks: List<Bank>,
                           payMethod: PaymentMethod,
                           option: PaymentOption,
                           order: Order): Single<Triple<CreatePreOrderResponse, PaymentMethod, Bank>> {
        if (banks.size == 1) {
            val bank = banks.first()

            if (payMethod is PaymentMethod.Installment && !banks.any { item -> item.validMinAmountInstallment }) {
                return Single.error(InvalidMinAmountInstallment(bank.bankName,
                    bank.minAmount.orZero()))
            } else if (payMethod is PaymentMethod.Installment && !banks.any { item ->
                    item.validMaxAmountInstallment
                }) {
                return Single.error(InvalidMaxAmountInstallment(bank.bankName,
                    bank.maxAmount.orZero()))
            }

            return getInteractor().createPreOrder(option.service,
                bank.bankCode,
                payMethod,
                order,
                if (payMethod is PaymentMethod.Token) {
                    payMethod.singlePaymentToken
                } else {
                    null
                })
                .map {
                    Triple(it, payMethod.copy(banks, null), bank)
                }
        }
        return Single.error(InvalidParameterException())
    }

    /**
     * Always closes the progress dialog and logs. Everything else needs the activity: if
     * activityRef is empty, the listener hears nothing of the error. Parameter and installment
     * errors go to completePayment with -1 and response code 10001, without finishing an activity.
     * WellarenException and other errors go to ErrorDialogShower with a code and a message.
     */
    internal fun handleError(t: Throwable) {
        progressDialog?.dismiss()
        Ln.ww(TAG, t)
        activityRef?.get()?.let { activity ->
            val alerter = ErrorDialogShower(activity)
            when (t) {
                is InvalidParameterException -> {
                    completePayment(null, -1,
                        ResponseObject(10001,
                            null,
                            "$TAG: InvalidParameterException"))
                }
                is InvalidMinAmountInstallment -> {
                    completePayment(null, -1,
                        ResponseObject(10001,
                            null,
                            t.bankName.takeIf(String::isEmpty)?.let {
                                context?.getString(R.string.text_installment_min_amount)
                            } ?: context?.getString(
                                R.string.text_installment_specific_bank_min_amount,
                                t.bankName,
                                CurrencyUtils.format(
                                    activity.resources,
                                    t.minAmount))))
                }
                is InvalidMaxAmountInstallment -> {
                    completePayment(null, -1,
                        ResponseObject(10001,
                            null,
                            t.bankName.takeIf(String::isEmpty)?.let {
                                context?.getString(R.string.text_installment_max_amount)
                            } ?: context?.getString(
                                R.string.text_installment_specific_bank_max_amount,
                                t.bankName,
                                CurrencyUtils.format(
                                    activity.resources,
                                    t.maxAmount))))
                }
                is WellarenException -> {
                    // Shown with the exception's own code and a message built from it for this
                    // activity.
                    alerter(t.code,
                        WellarenException.getMessage(t, activity))
                }
                else -> {
                    // Any other error, including the app, QR and unsupported-app exceptions unless
                    // they are WellarenException, shows the default text with code -1.
                    alerter(-1,
                        context?.getString(R.string.py_text_message_error_default))
                }
            }
        }
    }

    /**
     * Input to openTokenPayment, built by the token lookup in payWithToken. paymentMethod chooses
     * the navigation; order and response are passed on to the opened screen.
     */
    class PaymentRequest(
        val order: Order,
        val token: PaymentToken,
        val paymentMethod: PaymentMethod,
        val response: CreatePreOrderResponse
    )
}
