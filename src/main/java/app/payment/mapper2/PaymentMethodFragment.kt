/*
 * Shows the payment methods in a RecyclerView and turns user input into RxJava streams, exposed as
 * Observables through the PaymentView methods. Each click handler pushes into a PublishSubject,
 * and the view methods return those subjects through hide(), some of them debounced. render()
 * builds the adapter once and then picks an outcome from the current method and whether a
 * pre-order response exists. That outcome is a pre-order request, a bank or image load, a bind
 * into the expanded row, a navigation signal or an error dialog. execute() handles one-shot
 * actions such as dialogs and opening other screens, and shares the skipNextRender flag with
 * render()'s binding path.
 */
package app.payment.mapper2

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.methods.PaymentMethodAdapter
import app.methods.PaymentMethodViewHolder
import app.payment.mvp.BaseMvpFragment
import app.payment.mvp.ConditionalAction
import app.payment.mvp.StateExecutor
import app.payment.state.CustomerInfo
import app.payment.state.InputPaymentInfo
import app.payment.state.SelectPaymentMethod
import app.payment.state.navigation.NavigationOption
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import payment.PaymentAction
import payment.PaymentMethodViewState
import payment.PaymentReducer
import vn.wellaren.core.service.ProgressService
import vn.wellaren.core.util.CurrencyUtils
import vn.wellaren.core.widget.WellarenAlertDialog
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.data.exception.EmptyAppListException
import vn.wellaren.paymentsdk.data.exception.EmptyBankListException
import vn.wellaren.paymentsdk.data.exception.EmptyQRListException
import vn.wellaren.paymentsdk.data.exception.InvalidMaxAmountInstallment
import vn.wellaren.paymentsdk.data.exception.InvalidMinAmountInstallment
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.CardInfo
import vn.wellaren.paymentsdk.data.model.CreatePreOrderRequest
import vn.wellaren.paymentsdk.data.model.CreatePreOrderResponse
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.PaymentToken
import vn.wellaren.paymentsdk.data.model.ResponseObject
import vn.wellaren.paymentsdk.data.model.SupportedApp
import vn.wellaren.paymentsdk.data.model.TokenizationInfo
import androidx.core.view.ViewCompat
import java.util.concurrent.TimeUnit

/**
 * Acts as the PaymentView for PaymentPresenter, as the click listener for the method rows and as
 * the StateExecutor for one-shot actions; these roles meet in the subjects and the adapter field
 * below.
 */
internal class PaymentMethodFragment : BaseMvpFragment<PaymentView, PaymentPresenter>(), PaymentView, PaymentMethodViewHolder.MethodClickListener,
    StateExecutor<PaymentMethodViewState> {
    public override fun getLayoutResId(): Int = R.layout.fragment_payment_method
    public override fun getTitleResId(): Int = R.string.text_method_title
    /**
     * Nothing is released here; the adapter is detached in onDestroyView instead.
     */
    override fun releaseViews() {}
    /**
     * Null until render() first sees a non-empty method list, and reset to null in onDestroyView,
     * so a new view gets a new adapter. Its holder field is set by this fragment to the row that
     * is currently expanded, or null.
     */
    private var methodAdapter: PaymentMethodAdapter? = null
    /**
     * One-shot flag read and cleared by scheduleBindPaymentMethods; set by the execute() branches
     * for bank selection and app dialogs.
     */
    private var skipNextRender: Boolean = false
    /**
     * Emits adapter positions from onMethodClick; read back debounced through
     * methodIdSelections().
     */
    private val methodSelectedSubject: PublishSubject<Int> = PublishSubject.create()
    private val bankSelectedSubject: PublishSubject<Pair<PaymentMethod, Bank>> = PublishSubject.create()
    private val banksSubject: PublishSubject<PaymentMethod> = PublishSubject.create()
    /**
     * Carries whichever list needs its images loaded: banks, saved tokens or supported apps, which
     * is why the element type is Any.
     */
    private val loadImageBitmapSubject: PublishSubject<List<Any>> = PublishSubject.create()
    /**
     * Fed by execute(), render() and requestPreOrderForToken; the wrapper carries the saved token
     * only when the request was built from one.
     */
    private val createPreOrderSubject: PublishSubject<PreOrderRequestWrapper> = PublishSubject.create()
    private val getAppLinkSubject: PublishSubject<Pair<PackageManager, SupportedApp>> = PublishSubject.create()
    private val tokenSelectedSubject: PublishSubject<Pair<PaymentMethod, PaymentToken>> = PublishSubject.create()
    private val tokenDeleteSubject: PublishSubject<PaymentToken> = PublishSubject.create()
    /**
     * These five signals are emitted only by render() and reach the view interface through
     * supportedBankRequests, backClicks, closeClicks, retryClicks and refreshClicks, in that
     * order.
     */
    private val navigateToWebSubject: PublishSubject<Boolean> = PublishSubject.create()
    private val navigateToCustomerInfoSubject: PublishSubject<Boolean> = PublishSubject.create()
    private val navigateToCustomerInputSubject: PublishSubject<Boolean> = PublishSubject.create()
    private val navigateToQRCodeSubject: PublishSubject<Boolean> = PublishSubject.create()
    private val navigateToPayAtStoreSubject: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * Builds a fresh presenter from the SDK singletons: the core component's repository and image
     * service plus the current payment option; the ProgressService is bound to the hosting SDK
     * activity.
     */
    public override fun createPresenter(): PaymentPresenter {
        return PaymentPresenter(
            interactor = PaymentInteractor(
                paymentRepository = WellarenPaymentSDK.getCoreComponent().repository,
                paymentOption = WellarenPaymentSDK.getInstance().getPaymentOption(),
                imageService = WellarenPaymentSDK.getCoreComponent().imageService
            ),
            progressService = ProgressService(sdkActivity),
            reducer = PaymentReducer()
        )
    }

    /**
     * Emits a single start option: the one carried by the SelectPaymentMethod argument, or the
     * method list when the argument or its option is null.
     */
    public override fun navigationEvents(): Observable<NavigationOption> {
        val hasState = this.arguments?.getParcelable<SelectPaymentMethod>("py_payment_process_payment_method")
        return Observable.just(hasState?.navigationOption ?: NavigationOption.MethodList())
    }

    /**
     * debounce keeps only the last position of a burst: taps at 0 ms and 100 ms emit just the
     * second, 150 ms after it arrives.
     */
    public override fun methodIdSelections(): Observable<Int> {
        return this.methodSelectedSubject.debounce(150L, TimeUnit.MILLISECONDS).hide()
    }

    /**
     * Same idea with a 250 ms window, so a double tap on a token yields one pre-order request.
     */
    public override fun tokenClicks(): Observable<Pair<PaymentMethod, PaymentToken>> {
        return this.tokenSelectedSubject.hide().debounce(250L, TimeUnit.MILLISECONDS)
    }

    public override fun installmentBankChecks(): Observable<Pair<PaymentMethod, Bank>> {
        return this.bankSelectedSubject.hide().debounce(150L, TimeUnit.MILLISECONDS)
    }

    /**
     * banksSubject is only fed when a card or installment method has no banks yet, so every such
     * emission passes this filter; a method that already has banks would be dropped here.
     */
    public override fun methodClicks(): Observable<PaymentMethod> {
        return this.banksSubject.filter { paymentMethod -> paymentMethod.banks.isEmpty() }.hide()
    }

    public override fun banksLoaded(): Observable<List<Any>> {
        return this.loadImageBitmapSubject.hide()
    }

    public override fun preOrderRequests(): Observable<PreOrderRequestWrapper> {
        return this.createPreOrderSubject.hide()
    }

    public override fun supportedBankRequests(): Observable<Boolean> {
        return this.navigateToWebSubject.hide()
    }

    public override fun closeClicks(): Observable<Boolean> {
        return this.navigateToCustomerInputSubject.hide()
    }

    /**
     * Handles one-shot actions that need the current state; unlike render(), it opens dialogs and
     * other screens directly.
     */
    public override fun execute(action: ConditionalAction, state: PaymentMethodViewState) {
        when (action) {
            is PaymentAction.SelectBank -> {
                this.skipNextRender = true
                val method: Int = action.paymentMethod.type
                val checksum: String? = state.order?.checksum
                val orderInfo: String? = state.order?.orderInfo
                val bankCode = action.bank.bankCode
                // Positional arguments are bank code, checksum, order info and method type; there
                // is no token id, so the wrapper carries no token.
                val createPreOrderRequest: CreatePreOrderRequest = CreatePreOrderRequest(bankCode, checksum, orderInfo, method)
                this.createPreOrderSubject.onNext(PreOrderRequestWrapper(createPreOrderRequest, null))
            }
            is PaymentAction.SelectToken -> {
                requestPreOrderForToken(state, action.token)
            }
            is PaymentAction.TokenAdded -> {
                // Shows an information dialog that names the token's bank number; this branch
                // leaves skipNextRender untouched.
                WellarenAlertDialog.Builder(this.sdkActivity).setTitle(R.string.text_payment_sdk_title).setMessage(this.getString(R.string.text_token_removed, action.paymentToken.bankNumber)).setSingleButtonTitle(R.string.py_text_close).create().show()
            }
            is PaymentAction.AppInstalled -> {
                this.skipNextRender = true
                val message: String = this.getString(R.string.text_app2app_not_installed, action.appName)
                // activity!! throws if the fragment is detached when this action arrives.
                WellarenAlertDialog.Builder(this.activity!!).setTitle(R.string.text_payment_sdk_title).setMessage(message).setSingleButtonTitle(R.string.py_text_ok).create().show()
            }
            is PaymentAction.DownloadApp -> {
                this.skipNextRender = true
                // openApp = false makes the confirm dialog hand the download link, not an app
                // link, to openPaymentApp.
                showConfirmDialog(message = this.getString(R.string.text_app2app_not_installed, action.app.appName), link = action.downloadLink, appCode = action.app.appCode, openApp = false, state = state)
            }
            is PaymentAction.OpenApp -> {
                this.skipNextRender = true
                showConfirmDialog(message = this.getString(R.string.text_qr_code_deep_link_apps_supported, action.app.appName), link = action.appLink, appCode = action.app.appCode, openApp = true, state = state)
            }
            is PaymentAction.Confirm -> {
                val component = this.paymentComponent
                val paymentMethod: PaymentMethod = state.currentPaymentMethod
                // requireNotNull throws IllegalArgumentException when Confirm arrives before a
                // pre-order response exists.
                val response: CreatePreOrderResponse = requireNotNull(state.createPreOrderResponse)
                component.openBrowserPayment(paymentMethod, response, "", false, true)
            }
            PaymentAction.Back -> {
                // Without a pre-order response Back does nothing.
                if (state.createPreOrderResponse != null) {
                    val paymentMethod: PaymentMethod = state.currentPaymentMethod
                    if (paymentMethod is PaymentMethod.DomesticCard || paymentMethod is PaymentMethod.InternationalCard) {
                        val createPreOrderResponse = state.createPreOrderResponse
                        val list: List<Bank>
                        val bank1: Bank? = state.bank
                        if (bank1 == null) {
                            list = emptyList()
                        } else {
                            list = listOf(bank1)
                        }
                        // The method is rebuilt with only the chosen bank, e.g. banks [A, B, C]
                        // with B chosen becomes [B]; with no bank chosen the list is empty.
                        val inputCardFragmentCopy: PaymentMethod = paymentMethod.copy(list)
                        val inputPaymentInfo: InputPaymentInfo = InputPaymentInfo(createPreOrderResponse, inputCardFragmentCopy)
                        this.paymentComponent.showPaymentCardType(inputPaymentInfo, true)
                    } else if (paymentMethod is PaymentMethod.Installment) {
                        val createPreOrderResponse = state.createPreOrderResponse
                        val bank: Bank? = state.bank
                        val listOfNotNull: List<Bank>
                        if (bank != null) {
                            listOfNotNull = listOf(bank)
                        } else {
                            listOfNotNull = emptyList()
                        }
                        val copy: PaymentMethod.Installment = paymentMethod.copy(banks = listOfNotNull)
                        // Installment goes to the details screen, while domestic and international
                        // cards go to the card type screen.
                        this.paymentComponent.showPaymentDetails(InputPaymentInfo(createPreOrderResponse, copy), true)
                    }
                }
            }
            PaymentAction.Retry -> {
                // Needs both a pre-order response and a saved token; otherwise Retry does nothing.
                if (state.createPreOrderResponse != null && state.paymentToken != null) {
                    val component = this.paymentComponent
                    val createPreOrderResponse2 = state.createPreOrderResponse
                    val paymentToken = state.paymentToken
                    // Missing token fields fall back to an empty string, or -1 for the card type;
                    // the CVV comes from state.tokenCvv, not from the token.
                    val cardInfo: CardInfo = CardInfo.Builder()
                        .cardHolderName(state.paymentToken?.bankHolder ?: "")
                        .cardType(state.paymentToken?.cardType ?: -1)
                        .cardNumber(state.paymentToken?.bankNumber ?: "")
                        .bankCode(state.paymentToken?.bankCode ?: "")
                        .cvv(state.tokenCvv)
                        .build()
                    val paymentOptions = WellarenPaymentSDK.getInstance().getPaymentOption()
                    val userId: String? = paymentOptions.userId
                    // The saved token is looked up for the same userId that goes into the
                    // TokenizationInfo below.
                    val savedToken = WellarenPaymentSDK.getCoreComponent().tokenManager.loadToken(paymentOptions.userId)
                    val tokenizationInfo: TokenizationInfo = TokenizationInfo.create(savedToken, paymentTokenId = state.paymentToken?.paymentTokenId, userId = userId, tokenType = state.paymentToken?.tokenType)
                    val paymentMethod2: PaymentMethod = state.currentPaymentMethod
                    component.showCustomerInfo(CustomerInfo(createPreOrderResponse2, paymentToken, cardInfo, tokenizationInfo, paymentMethod2), true)
                }
            }
            PaymentAction.Dismiss -> {
                // Dismiss reopens the payment process screen for the current method, but only once
                // a pre-order response exists.
                if (state.createPreOrderResponse != null) {
                    val component = this.paymentComponent
                    val paymentMethod3: PaymentMethod = state.currentPaymentMethod
                    val createPreOrderResponse3 = state.createPreOrderResponse
                    component.showPaymentProcess(InputPaymentInfo(createPreOrderResponse3, paymentMethod3), true)
                }
            }
            PaymentAction.Cancel -> {
                if (state.createPreOrderResponse != null) {
                    this.paymentComponent.showPreOrder(state.createPreOrderResponse, true)
                }
            }
            PaymentAction.Reload -> {
                // Reload reports an empty bank list through the shared message dialog.
                showMessageDialog(throwable = EmptyBankListException)
            }
            PaymentAction.Refresh -> {
                // Toggles the row at state.currentMethod; findMethodViewHolder throws when that
                // row is not bound.
                this.findMethodViewHolder(state).expandOrCollapse()
            }
            is PaymentAction.Failure -> {
                showMessageDialog(throwable = action.error)
            }
            is PaymentAction.BankWithFee -> {
                // An empty bankName selects the generic minimum-amount text; otherwise the text
                // names the bank and the fee formatted by CurrencyUtils.
                showMessageDialog(throwable = InvalidMinAmountInstallment(action.bankName, action.fee, if (action.bankName.isEmpty()) this.getString(R.string.text_installment_min_amount) else this.getString(R.string.text_installment_specific_bank_min_amount, action.bankName, CurrencyUtils.format(this.resources, action.fee))))
            }
            is PaymentAction.BankWithFeeDefault -> {
                // Mirrors BankWithFee with the maximum-amount texts.
                showMessageDialog(throwable = InvalidMaxAmountInstallment(action.bankName, action.fee, if (action.bankName.isEmpty()) this.getString(R.string.text_installment_max_amount) else this.getString(R.string.text_installment_specific_bank_max_amount, action.bankName, CurrencyUtils.format(this.resources, action.fee))))
            }
        }
    }

    /**
     * Runs for each new state. The first part creates the adapter and sets up the list; the rest
     * chooses one outcome from currentPaymentMethod and createPreOrderResponse, and most outcomes
     * return early so only one fires per call.
     */
    public override fun render(state: PaymentMethodViewState) {
        val adapter: PaymentMethodAdapter? = this.methodAdapter
        // The adapter is created once and only from a non-empty list; later lists reach it through
        // the Unknown branch below.
        if (adapter == null && !state.paymentMethods.isEmpty()) {
            val adapter2 = PaymentMethodAdapter(this)
            this.methodAdapter = adapter2
            adapter2.methods.clear()
            adapter2.methods.addAll(state.paymentMethods)
            adapter2.notifyDataSetChanged()
        }
        // requireView() throws if a state arrives while the fragment has no view.
        val view: RecyclerView = requireView().findViewById(R.id.recyclerView_payment_method)
        // While methodAdapter is still null, view.adapter stays null and this block runs again on
        // the next render, so the divider is guarded by itemDecorationCount to avoid stacking
        // duplicates.
        if (view.adapter == null) {
            val context: Context = requireContext()
            // 1 is DividerItemDecoration's vertical orientation constant, matching the vertical
            // LinearLayoutManager set below.
            val dividerDecoration: DividerItemDecoration = DividerItemDecoration(context, 1)
            val drawable: Drawable = ResourcesCompat.getDrawable(this.resources, R.drawable.recycler_horizontal_divider, null)!!
            dividerDecoration.setDrawable(drawable)
            if (view.itemDecorationCount == 0) {
                this.requireView().findViewById<RecyclerView>(R.id.recyclerView_payment_method).addItemDecoration(dividerDecoration)
            }
            this.requireView().findViewById<RecyclerView>(R.id.recyclerView_payment_method).adapter = this.methodAdapter
            this.requireView().findViewById<RecyclerView>(R.id.recyclerView_payment_method).layoutManager = LinearLayoutManager(this.localizedContext)
            // A single saved token is requested right away
            if (state.paymentMethods.size == 1) {
                val paymentMethod: PaymentMethod = state.paymentMethods.first()
                if (paymentMethod is PaymentMethod.Token) {
                    val tokenCount: Int = paymentMethod.paymentTokens.size
                    // Qualifies only when the list holds exactly one method, it is a Token, and it
                    // has exactly one saved token; this runs only while the list is first being
                    // set up.
                    if (tokenCount == 1) {
                        val paymentToken2: PaymentToken = paymentMethod.paymentTokens.first()
                        val tokenRequest: CreatePreOrderRequest = CreatePreOrderRequest(paymentToken2.bankCode, state.order?.checksum, state.order?.orderInfo, paymentMethod.type, paymentToken2.paymentTokenId, paymentToken2.tokenType?.value)
                        this.createPreOrderSubject.onNext(PreOrderRequestWrapper(tokenRequest, paymentToken2))
                    }
                }
            }
        }
        val paymentMethod2: PaymentMethod = state.currentPaymentMethod
        // Unknown means no method is selected yet. The adapter list is refreshed from state unless
        // the list contains a Token method, in which case render stops without touching it.
        if (paymentMethod2 == PaymentMethod.Unknown()) {
            if (state.paymentMethods.contains(PaymentMethod.Token())) {
                return
            }
            val adapter2: PaymentMethodAdapter? = this.methodAdapter
            if (adapter2 != null) {
                adapter2.methods.clear()
                adapter2.methods.addAll(state.paymentMethods)
                adapter2.notifyDataSetChanged()
                return
            }
            return
        }
        val preOrderResponse: CreatePreOrderResponse? = state.createPreOrderResponse
        // A pre-order response exists, so the method type decides where the flow goes next.
        if (preOrderResponse != null) {
            if (paymentMethod2 is PaymentMethod.DomesticCard || paymentMethod2 is PaymentMethod.InternationalCard || paymentMethod2 is PaymentMethod.Installment) {
                this.skipNextRender = false
                // Only an internal method paired with an internal bank emits the customer input
                // signal; every other card or installment case emits the web signal.
                if (paymentMethod2.isInternal) {
                    val bank: Bank? = state.bank
                    if (bank != null && bank.isInternal) {
                        this.navigateToCustomerInputSubject.onNext(true)
                        return
                    }
                }
                this.navigateToWebSubject.onNext(true)
            } else {
                if (paymentMethod2 is PaymentMethod.Token) {
                    if (paymentMethod2.isInternal) {
                        val paymentToken3: PaymentToken? = state.paymentToken
                        // Same rule for tokens: an internal method with an internal-card token
                        // emits the customer info signal, otherwise web.
                        if (paymentToken3 != null && paymentToken3.isInternalCard) {
                            this.navigateToCustomerInfoSubject.onNext(true)
                            return
                        }
                    }
                    this.navigateToWebSubject.onNext(true)
                } else {
                    if (paymentMethod2 is PaymentMethod.EWallet) {
                        this.navigateToWebSubject.onNext(true)
                    } else {
                        if (paymentMethod2 is PaymentMethod.PayAtStore) {
                            this.navigateToPayAtStoreSubject.onNext(true)
                        } else if (paymentMethod2 is PaymentMethod.QRCode) {
                            // A null QR list and an empty one both end in the EmptyQRListException
                            // dialog.
                            val supportedQRs = preOrderResponse.supportedQRs
                            if (supportedQRs != null) {
                                if (!supportedQRs.isEmpty()) {
                                    this.navigateToQRCodeSubject.onNext(true)
                                    return
                                }
                            }
                            showMessageDialog(throwable = EmptyQRListException)
                        } else {
                            if (paymentMethod2 is PaymentMethod.AppToApp) {
                                val supportedApps: List<SupportedApp> = preOrderResponse.supportedApps ?: emptyList()
                                if (supportedApps.isEmpty()) {
                                    showMessageDialog(throwable = EmptyAppListException)
                                } else if (state.imageArray.get(paymentMethod2.type, null) == null) {
                                    this.loadImageBitmapSubject.onNext(supportedApps)
                                } else {
                                    val list: List<Bitmap?> = state.imageArray.get(paymentMethod2.type, emptyList())
                                    // zip stops at the shorter list: 3 apps with 2 bitmaps bind
                                    // only the first 2 apps.
                                    scheduleBindPaymentMethods(state, supportedApps.zip(list).toList())
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // No pre-order yet: these four methods request one before anything else happens, and
            // the request carries no bank code or token.
            if (paymentMethod2 is PaymentMethod.EWallet || paymentMethod2 is PaymentMethod.PayAtStore || paymentMethod2 is PaymentMethod.QRCode || paymentMethod2 is PaymentMethod.AppToApp) {
                val methodType: Int = paymentMethod2.type
                val checksum: String? = state.order?.checksum
                val orderInfo: String? = state.order?.orderInfo
                val createPreOrderRequest: CreatePreOrderRequest = CreatePreOrderRequest(checksum = checksum, orderInfo = orderInfo, paymentMethod = methodType)
                this.createPreOrderSubject.onNext(PreOrderRequestWrapper(createPreOrderRequest, null))
                return
            }
            val isCardMethod: Boolean = paymentMethod2 is PaymentMethod.DomesticCard || paymentMethod2 is PaymentMethod.InternationalCard || paymentMethod2 is PaymentMethod.Installment
            if (isCardMethod) {
                // Card methods move through three stages across renders: fetch banks when there
                // are none, then load their images, then bind banks paired with bitmaps into the
                // row.
                val banks2 = paymentMethod2.banks
                if (banks2.isEmpty()) {
                    this.banksSubject.onNext(paymentMethod2)
                } else if (state.imageArray.get(paymentMethod2.type, null) == null) {
                    this.loadImageBitmapSubject.onNext(banks2)
                } else {
                    val list: List<Bitmap?> = state.imageArray.get(paymentMethod2.type, emptyList())
                    scheduleBindPaymentMethods(state, paymentMethod2.banks.zip(list).toList())
                }
            } else if (paymentMethod2 is PaymentMethod.Token) {
                val body: List<PaymentToken> = paymentMethod2.paymentTokens
                // A Token method with no saved tokens has nothing to load or bind.
                if (body.isEmpty()) {
                    return
                }
                if (state.imageArray.get(paymentMethod2.type, null) == null) {
                    this.loadImageBitmapSubject.onNext(body)
                } else {
                    val list: List<Bitmap?> = state.imageArray.get(paymentMethod2.type, emptyList())
                    scheduleBindPaymentMethods(state, body.zip(list).toList())
                }
            }
        }
    }

    /**
     * Builds a token pre-order from the state's current method type and the token's bank code, id
     * and token type value; the token itself travels in the wrapper.
     */
    private fun requestPreOrderForToken(state: PaymentMethodViewState, token: PaymentToken) {
        val methodType: Int = state.currentPaymentMethod.type
        val checksum: String? = state.order?.checksum
        val orderInfo: String? = state.order?.orderInfo
        val bankCode: String? = token.bankCode
        val createPreOrderRequest: CreatePreOrderRequest = CreatePreOrderRequest(bankCode, checksum, orderInfo, methodType, token.paymentTokenId, token.tokenType?.value)
        this.createPreOrderSubject.onNext(PreOrderRequestWrapper(createPreOrderRequest, token))
    }

    public override fun appLinkRequests(): Observable<Pair<PackageManager, SupportedApp>> {
        return this.getAppLinkSubject.hide()
    }

    /**
     * Puts items into the row at state.currentMethod and updates which row the adapter records as
     * open. If the RecyclerView is laid out with no pending layout, the holder is looked up now;
     * otherwise the work waits for the next layout change.
     */
    private fun <T> bindPaymentMethods(state: PaymentMethodViewState, items: List<T>) {
        val recyclerView: RecyclerView = this.requireView().findViewById(R.id.recyclerView_payment_method)
        if (ViewCompat.isLaidOut(recyclerView) && !recyclerView.isLayoutRequested) {
            val methodHolder: PaymentMethodViewHolder = this.findMethodViewHolder(state)
            methodHolder.setItems(items)
            // The recorded open row is refilled without toggling and the record cleared; any other
            // row is toggled and recorded only if it ended up expanded.
            if (methodHolder == this.methodAdapter?.holder) {
                this.methodAdapter?.holder = null
            } else {
                methodHolder.expandOrCollapse()
                this.methodAdapter?.holder = if (!methodHolder.expanded) null else methodHolder
            }
        } else {
            recyclerView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // Removed first, so this listener runs for a single layout pass only.
                    v.removeOnLayoutChangeListener(this)
                    val methodHolder: PaymentMethodViewHolder = this@PaymentMethodFragment.findMethodViewHolder(state)
                    methodHolder.setItems(items)
                    if (methodHolder == this@PaymentMethodFragment.methodAdapter?.holder) {
                        this@PaymentMethodFragment.methodAdapter?.holder = null
                    } else {
                        methodHolder.expandOrCollapse()
                        this@PaymentMethodFragment.methodAdapter?.holder = if (!methodHolder.expanded) null else methodHolder
                    }
                }
            })
        }
    }

    public override fun tokenRemoveRequests(): Observable<PaymentToken> {
        return this.tokenDeleteSubject.hide()
    }

    private fun findMethodViewHolder(state: PaymentMethodViewState): PaymentMethodViewHolder {
        // currentMethod must be an adapter position of a bound PaymentMethodViewHolder. The
        // non-null cast throws if the lookup gives null or another holder type.
        return this.requireView().findViewById<RecyclerView>(R.id.recyclerView_payment_method).findViewHolderForAdapterPosition(state.currentMethod) as PaymentMethodViewHolder
    }

    /**
     * Confirm dialog for the app-to-app flow: only the positive button opens the app or link. The
     * state is captured at creation, and requireNotNull throws on tap if that state had no
     * pre-order response.
     */
    private fun showConfirmDialog(message: String, link: String, appCode: String, openApp: Boolean, state: PaymentMethodViewState) {
        WellarenAlertDialog.Builder(this.activity!!).setTitle(R.string.text_payment_sdk_title).setMessage(message).setConfirmMode(true).setPositiveButtonTitle(R.string.py_text_ok).setPositiveButtonListener {
            val response: CreatePreOrderResponse = requireNotNull(state.createPreOrderResponse)
            this.paymentComponent.openPaymentApp(link, appCode, state.currentPaymentMethod, response, false, openApp)
        }.setNegativeButtonTitle(R.string.py_text_close).create().show()
    }

    public override fun backClicks(): Observable<Boolean> {
        return this.navigateToCustomerInfoSubject.hide()
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the SDK activity's back handler so that back completes the payment through the SDK
        // with fixed result values.
        this.sdkActivity.onBackHandler = {
            WellarenPaymentSDK.getInstance().completePayment(this.activity, 2, ResponseObject(-1, null, ""))
        }
    }

    public override fun retryClicks(): Observable<Boolean> {
        return this.navigateToQRCodeSubject.hide()
    }

    public override fun refreshClicks(): Observable<Boolean> {
        return this.navigateToPayAtStoreSubject.hide()
    }

    /**
     * Consumes the one-shot flag set in execute() for bank selection and app dialogs: exactly one
     * bind is dropped, then the flag is cleared. The card/installment navigation in render() also
     * clears it; any other render that never reaches this point leaves the flag set, so it swallows
     * the next bind instead.
     */
    private fun <T> scheduleBindPaymentMethods(state: PaymentMethodViewState, items: List<T>) {
        if (this.skipNextRender) {
            this.skipNextRender = false
        } else {
            // If a row is recorded as open, the bind is passed to its expandOrCollapse as a
            // callback; with none open it binds straight away.
            val methodViewHolder: PaymentMethodViewHolder? = this.methodAdapter?.holder
            if (methodViewHolder == null) {
                this.bindPaymentMethods(state, items)
            } else {
                methodViewHolder.expandOrCollapse {
                    this.bindPaymentMethods(state, items)
                }
            }
        }
    }

    public override fun onMethodClick(method: PaymentMethod, position: Int) {
        // Only the position is emitted; the method argument is not used.
        this.methodSelectedSubject.onNext(position)
    }

    public override fun onDestroyView() {
        // Clearing the adapter lets render() build a new one for the next view, and detaching it
        // drops the RecyclerView's reference to it.
        this.methodAdapter = null
        this.requireView().findViewById<RecyclerView>(R.id.recyclerView_payment_method).adapter = null
        super.onDestroyView()
    }

    public override fun onBankClick(method: PaymentMethod, bank: Bank, position: Int) {
        this.bankSelectedSubject.onNext(Pair(method, bank))
    }

    public override fun onTokenClick(method: PaymentMethod, token: PaymentToken, position: Int) {
        this.tokenSelectedSubject.onNext(Pair(method, token))
    }

    public override fun onAppClick(app: SupportedApp) {
        // Pairs the clicked app with the package manager of localizedContext.
        this.getAppLinkSubject.onNext(Pair(this.localizedContext.packageManager, app))
    }

    public override fun onTokenDelete(method: PaymentMethod, token: PaymentToken, position: Int) {
        // The token is emitted for removal only from the positive button; closing the dialog emits
        // nothing.
        WellarenAlertDialog.Builder(this.activity!!).setTitle(R.string.text_payment_sdk_title).setMessage(R.string.text_token_confirm_remove).setConfirmMode(true).setPositiveButtonTitle(R.string.py_text_ok).setPositiveButtonListener {
            this.tokenDeleteSubject.onNext(token)
        }.setNegativeButtonTitle(R.string.py_text_close).create().show()
    }

    companion object

    /**
     * Pairs a pre-order request with the saved token it was built from, or null for bank and
     * method requests.
     */
    public data class PreOrderRequestWrapper constructor(public val request: CreatePreOrderRequest, public val paymentToken: PaymentToken?)
}
