/*
 * Turns the payment screen's event streams into PaymentActions for the store: each view stream is
 * mapped, often through the interactor's repository and a mapper class, and all fourteen streams
 * go to dispatch with a callback that passes each state to view.render. Several branches read
 * store.state when an event arrives, so their result depends on what the reducer has produced so
 * far. The store is created in init, before any attachView call can read it; destroy clears the
 * state's image array and disposes subscriptions.
 */
package app.payment.mapper2

import app.payment.mvp.BasePresenter
import app.payment.mvp.Store
import app.payment.state.navigation.NavigationOption
import app.payment.state.navigation.NavigationOption.MethodList
import app.payment.state.navigation.NavigationOption.Method
import io.reactivex.functions.Function
import payment.PaymentAction
import payment.PaymentMethodViewState
import payment.PaymentReducer
import vn.wellaren.core.ext.orZero
import vn.wellaren.core.service.ProgressService
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.data.model.AppLinkRequest
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.CreatePreOrderResponse
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.PaymentToken
import vn.wellaren.paymentsdk.data.model.RemovePaymentTokenRequest
import vn.wellaren.paymentsdk.data.model.SupportedBankRequest
import io.reactivex.Single
import io.reactivex.Observable

internal class PaymentPresenter(private val interactor: PaymentInteractor,
                       private val progressService: ProgressService,
                       reducer: PaymentReducer) : BasePresenter<PaymentView, PaymentMethodViewState, PaymentAction>() {

    init {
        // The store starts from initialState, so render sees a state before any navigation event
        // arrives.
        store = Store.create(reducer, PaymentMethodViewState.initialState)
    }

    /**
     * The five Boolean mappers ignore their input and each return one fixed action; the action
     * comes from the body, so this one yields Cancel for every refresh click.
     */
    object BooleanToRefreshActionMapper : Function<Boolean, PaymentAction> {
        override fun apply(t: Boolean): PaymentAction {
            return PaymentAction.Cancel
        }
    }

    object BooleanToRetryActionMapper : Function<Boolean, PaymentAction> {
        override fun apply(t: Boolean): PaymentAction {
            return PaymentAction.Dismiss
        }
    }

    object BooleanToCloseActionMapper : Function<Boolean, PaymentAction> {
        override fun apply(t: Boolean): PaymentAction {
            return PaymentAction.Confirm
        }
    }

    object BooleanToHideActionMapper : Function<Boolean, PaymentAction> {
        override fun apply(t: Boolean): PaymentAction {
            return PaymentAction.Back
        }
    }

    object BooleanToKeyboardActionMapper : Function<Boolean, PaymentAction> {
        override fun apply(t: Boolean): PaymentAction {
            return PaymentAction.Retry
        }
    }

    /**
     * Passes the selected id through unchanged, so an id of 3 becomes SelectMethod(3).
     */
    object MethodIdMapper : Function<Int, PaymentAction> {
        override fun apply(t: Int): PaymentAction {
            return PaymentAction.SelectMethod(t)
        }
    }

    /**
     * Keeps the pair's order: first becomes the method and second becomes the token of
     * SelectToken.
     */
    object MethodTokenPairMapper : Function<Pair<PaymentMethod, PaymentToken>, PaymentAction> {
        override fun apply(t: Pair<PaymentMethod, PaymentToken>): PaymentAction {
            return PaymentAction.SelectToken(t.first, t.second)
        }
    }

    /**
     * Empties the current state's imageArray in place, then disposes disposables, which stops
     * further work wired through them.
     */
    override fun destroy() {
        store.state.imageArray.clear()
        disposables.dispose()
    }

    override fun attachView(view: PaymentView) {
        super.attachView(view)
        // flatMapSingle subscribes to each option's Single as soon as the option arrives, so a
        // slow bank fetch does not hold back later options, and their actions may reach dispatch
        // out of order.
        val navigationEvents = view.navigationEvents()
                .flatMapSingle { option: NavigationOption ->
                    if (!store.state.paymentMethods.isNullOrEmpty()) {
                        // Once the state holds any payment method, every later option collapses to
                        // Reset, so only an option that arrives while the list is null or empty
                        // initialises the screen.
                        return@flatMapSingle Single.just(PaymentAction.Reset as PaymentAction)
                    }

                    // For a method list, the first method with type 4 decides the path, and the
                    // loading wrapper applied after let covers whichever Single is chosen,
                    // including the bank fetch.
                    if (option is MethodList) {
                        // type 4 is the saved-token payment method
                        option.paymentMethods.firstOrNull { method -> method.type == 4 }
                                .let { method ->
                                    if (method == null) {
                                        // With no type-4 method, the list is used as is.
                                        Single.just(PaymentAction.InitializeAction(
                                                order = option.order
                                                , paymentMethods = option.paymentMethods
                                        ) as PaymentAction)
                                    } else if ((method as PaymentMethod.Token).paymentTokens.isEmpty()) {
                                        // The cast above requires the type-4 method to be a
                                        // PaymentMethod.Token, otherwise it throws; with no saved
                                        // tokens every Token entry is dropped, so [card, token,
                                        // wallet] becomes [card, wallet].
                                        Single.just(PaymentAction.InitializeAction(
                                                order = option.order,
                                                paymentMethods = option.paymentMethods.filter { item -> item !is PaymentMethod.Token }
                                        ) as PaymentAction)
                                    } else {
                                        // Saved tokens exist, so banks for method 4 are fetched
                                        // with the option's item code and transaction type;
                                        // onErrorReturn sits before the map, so it replaces only a
                                        // repository failure with EmptyBankListMapper's result,
                                        // and then TokenBanksMapper builds the action from the
                                        // banks, the token method and the option.
                                        interactor.paymentRepository
                                                .getSupportedBanks(
                                                        SupportedBankRequest(
                                                                paymentMethod = 4,
                                                                itemCode = interactor.paymentOption.itemCode,
                                                                transactionType = interactor.paymentOption.transactionType.value
                                                        )
                                                )
                                                .observeOn(io.reactivex.schedulers.Schedulers.computation())
                                                .onErrorReturn(EmptyBankListMapper)
                                                .map(TokenBanksMapper(
                                                        source = interactor,
                                                        token = method,
                                                        orderState = option
                                                ) as Function<in List<Bank>, out PaymentAction>)
                                    }
                                }.compose(progressService.applySingleLoading())
                    } else if (option is Method) {
                        // The single method is lifted into a Single so that it passes through
                        // PaymentMethodOrderMapper and the same loading wrapper as the list path.
                        Single.just(option.paymentMethod)
                                .map(PaymentMethodOrderMapper(
                                        source = interactor,
                                        orderState = option
                                ) as Function<in PaymentMethod, out PaymentAction>)
                                .compose(progressService.applySingleLoading())
                    } else {
                        // Any other option yields Idle, so every branch returns a Single with one
                        // item.
                        Single.just(PaymentAction.Idle as PaymentAction)
                    }
                }
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

        // Selecting a method needs no lookup: the id goes straight to SelectMethod.
        val methodIdSelectionEvents = view.methodIdSelections()
                .map(MethodIdMapper)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

        // The clicked method is ignored; the map reads currentPaymentMethod from the store at
        // click time, so the result follows whatever the reducer last selected, for example after
        // a SelectMethod action.
        val methodClickEvents = view.methodClicks()
                .map(Function { (store.state as PaymentMethodViewState).currentPaymentMethod })
                .flatMapSingle { method ->
                    if (method.banks.isEmpty()) {
                        // A method without banks loads them on the io scheduler, using the order's
                        // cashAmount at click time, or 0 when the order or the amount is null;
                        // failures become FallbackErrorResultMapper's action after the switch to
                        // the main thread.
                        return@flatMapSingle Single.fromCallable(HasSupportedBanksCallable(method))
                                .flatMap(SupportedBanksLoader(
                                        source = interactor,
                                        paymentMethod = method,
                                        amount = (store.state as PaymentMethodViewState).order?.cashAmount.orZero()
                                ))
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .onErrorReturn(FallbackErrorResultMapper)
                                .compose(progressService.applySingleLoading())
                    } else {
                        // The banks are already present, so no loading runs and only Refresh is
                        // emitted.
                        return@flatMapSingle Single.just(PaymentAction.Refresh as PaymentAction)
                    }
                }

        // concatMap runs LogoLoader on one bank at a time in list order, so the collected results
        // line up with the input; banks.size only sizes the buffer, and an empty list still emits
        // an empty result to BitmapListMapper.
        val banksLoadedEvents = view.banksLoaded()
                .flatMapSingle { banks ->
                    return@flatMapSingle Observable.fromIterable(banks)
                            .concatMap(LogoLoader(repository = interactor))
                            .toList(banks.size)
                            .map(BitmapListMapper)
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .onErrorReturn(WrappedErrorResultMapper)
                            .compose<PaymentAction>(progressService.applySingleLoading())
                }

        // Only the method's value from the view is used: the state's list is searched by value,
        // with PaymentMethod.Unknown() as the fallback, and the method found this way, not the
        // view's instance, drives PaymentMethodStateMapper.
        val installmentBankCheckEvents = view.installmentBankChecks()
                .flatMapSingle { (method, bank) ->
                    val first = (store.state as PaymentMethodViewState).paymentMethods.firstOrNull { paymentMethod -> paymentMethod.value == method.value }
                            ?: PaymentMethod.Unknown()

                    return@flatMapSingle Single.fromCallable<PaymentMethod>(PaymentMethodCallable(first))
                            .map(PaymentMethodStateMapper<PaymentMethod, PaymentAction>(bank = bank, paymentMethod = first))
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                }

        // Token taps map to SelectToken at once, with no repository call.
        val tokenClickEvents = view.tokenClicks()
                .map(MethodTokenPairMapper)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

        // Removal sends the auth token loaded from the SDK core component's token manager for the
        // option's userId at request time; success emits TokenAdded with the removed token, and
        // any error becomes Failure through TokenDeleteErrorMapper.
        val tokenRemoveEvents = view.tokenRemoveRequests()
                .flatMapSingle { paymentToken ->
                    return@flatMapSingle interactor.paymentRepository.removePaymentToken(
                            RemovePaymentTokenRequest(
                                    token = WellarenPaymentSDK.getCoreComponent().tokenManager.loadToken(interactor.paymentOption.userId),
                                    paymentTokenId = paymentToken.paymentTokenId,
                                    userId = interactor.paymentOption.userId))
                            .map(TokenRemovedMapper<Any, PaymentAction>(paymentToken) as Function<in Any, out PaymentAction>)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .onErrorReturn(TokenDeleteErrorMapper)
                            .compose<PaymentAction>(progressService.applySingleLoading())
                }

        // The pre-order goes to the option's service, and the wrapper's paymentToken is carried
        // unchanged into PreOrderCreated; errors become Failure through ErrorMapper.
        val preOrderEvents = view.preOrderRequests()
                .flatMapSingle { (preOrderRequest, paymentToken) ->
                    return@flatMapSingle interactor.paymentRepository.createPreOrder(interactor.paymentOption.service, preOrderRequest)
                            .map(PreOrderResponseMapper<CreatePreOrderResponse, PaymentAction>(paymentToken) as Function<in CreatePreOrderResponse, out PaymentAction>)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .onErrorReturn(ErrorMapper)
                            .compose<PaymentAction>(progressService.applySingleLoading())
                }

        // The order id comes from the last pre-order response stored in the state, so a pre-order
        // is expected first; with none stored, the id falls back to an empty string.
        // AppLaunchMapper receives the package manager and the app.
        val appLaunchEvents = view.appLinkRequests()
                .flatMapSingle { pair ->
                    val appLinkRequest = AppLinkRequest(pair.second.appCode, store.state.createPreOrderResponse?.orderId ?: "")
                    return@flatMapSingle interactor.paymentRepository.getAppLink(appLinkRequest)
                            .map(AppLaunchMapper(pair.first, pair.second))
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .onErrorReturn(ErrorResultMapper)
                            .compose<PaymentAction>(progressService.applySingleLoading())
                }

        // The five button streams map straight to fixed actions without touching the store: back
        // clicks to Retry, close clicks to Back, retry clicks to Dismiss, refresh clicks to Cancel
        // and supported-bank requests to Confirm.
        val backEvents = view.backClicks()
                .map(BooleanToKeyboardActionMapper)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

        val closeEvents = view.closeClicks()
                .map(BooleanToHideActionMapper)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

        val retryEvents = view.retryClicks()
                .map(BooleanToRetryActionMapper)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

        val refreshEvents = view.refreshClicks()
                .map(BooleanToRefreshActionMapper)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

        val supportedBankEvents = view.supportedBankRequests()
                .map(BooleanToCloseActionMapper)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

        // Every stream built above is handed to dispatch in one list, and the callback renders
        // each state that dispatch reports back to the view.
        dispatch(listOf(appLaunchEvents, navigationEvents, methodIdSelectionEvents, methodClickEvents, banksLoadedEvents, installmentBankCheckEvents, tokenClickEvents, preOrderEvents, tokenRemoveEvents, backEvents, closeEvents, supportedBankEvents, refreshEvents, retryEvents)) { state -> view.render(state) }
    }
}
