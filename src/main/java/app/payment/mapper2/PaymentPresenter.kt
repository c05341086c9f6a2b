package app.payment.mapper2

import app.payment.mvp.BasePresenter
import app.payment.mvp.Store
import app.payment.state.navigation.NavigationOption
import app.payment.state.navigation.NavigationOption.NavigationOptionDefault
import app.payment.state.navigation.NavigationOption.NavigationOptionState
import dj.f_2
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
import vn.wellaren.paymentsdk.data.model.banks
import xi.a0_2
import xi.t_2

class PaymentPresenter(private val interactor: PaymentInteractor,
                       private val progressService: ProgressService,
                       reducer: PaymentReducer) : BasePresenter<PaymentView, PaymentMethodViewState, PaymentAction>() {

    init {
        // The store starts from noAction, so render sees a state before any navigation event
        // arrives.
        store = Store.create(reducer, PaymentMethodViewState.noAction)
    }

    object BooleanToRefreshActionMapper : f_2<Boolean, PaymentAction> {
        override fun apply(t: Boolean): PaymentAction {
            return PaymentAction.Cancel
        }
    }

    object BooleanToRetryActionMapper : f_2<Boolean, PaymentAction> {
        override fun apply(t: Boolean): PaymentAction {
            return PaymentAction.Dismiss
        }
    }

    object BooleanToCloseActionMapper : f_2<Boolean, PaymentAction> {
        override fun apply(t: Boolean): PaymentAction {
            return PaymentAction.Confirm
        }
    }

    object BooleanToHideActionMapper : f_2<Boolean, PaymentAction> {
        override fun apply(t: Boolean): PaymentAction {
            return PaymentAction.Back
        }
    }

    object BooleanToKeyboardActionMapper : f_2<Boolean, PaymentAction> {
        override fun apply(t: Boolean): PaymentAction {
            return PaymentAction.Retry
        }
    }

    object MethodIdMapper : f_2<Int, PaymentAction> {
        override fun apply(t: Int): PaymentAction {
            return PaymentAction.SelectMethod(t)
        }
    }

    /**
     * Forwards the pair unchanged, so the method and token chosen together stay together.
     */
    object MethodTokenPairMapper : f_2<Pair<PaymentMethod, PaymentToken>, PaymentAction> {
        override fun apply(t: Pair<PaymentMethod, PaymentToken>): PaymentAction {
            return PaymentAction.SelectToken(t.first, t.second)
        }
    }

    override fun destroy() {
        // Clears the cached images in the shared state before disposing, so they are not kept
        // after the screen is gone.
        store.state.imageArray.clear()
        disposables.f()
    }

    override fun attachView(view: PaymentView) {
        super.attachView(view)
        val navigationEvents = view.navigationEvents()
                .L { option: NavigationOption ->
                    if (!store.state.paymentMethods.isNullOrEmpty()) {
                        return@L a0_2.p(PaymentAction.Reset as PaymentAction)
                    }

                    if (option is NavigationOptionDefault) {
                        // type 4 is the saved-token payment method
                        option.paymentMethods.firstOrNull { method -> method.type == 4 }
                                .let { method ->
                                    if (method == null) {
                                        a0_2.p(PaymentAction.InitializeAction(
                                                order = option.order
                                                , paymentMethods = option.paymentMethods
                                        ) as PaymentAction)
                                    } else if ((method as PaymentMethod.Token).paymentTokens.isEmpty()) {
                                        a0_2.p(PaymentAction.InitializeAction(
                                                order = option.order,
                                                paymentMethods = option.paymentMethods.filter { item -> item !is PaymentMethod.Token }
                                        ) as PaymentAction)
                                    } else {
                                        // Saved tokens exist, so their banks are fetched for
                                        // method type 4 before initializing. The list and order
                                        // come from the navigation option.
                                        interactor.paymentRepository
                                                .supportedBanks(
                                                        SupportedBankRequest(
                                                                methodType = 4,
                                                                itemCode = interactor.paymentOption.itemCode,
                                                                transactionType = interactor.paymentOption.transactionType.value
                                                        )
                                                )
                                                .r(vj.a_2.a())
                                                .u(EmptyBankListMapper.instance)
                                                .q(TokenBanksMapper(
                                                        transformer = interactor,
                                                        paymentMethod = method,
                                                        navigationOptionDefault = option
                                                ) as f_2<in List<Bank>, out PaymentAction>)
                                    }
                                }.f(progressService.applySingleLoading())
                    } else if (option is NavigationOptionState) {
                        // Restores a previous view state carried by the navigation option instead
                        // of fetching again.
                        a0_2.p(option.payload)
                                .q(PaymentMethodOrderMapper(
                                        transformer = interactor,
                                        paymentState = (option as NavigationOptionState)
                                ) as f_2<in PaymentMethodViewState, out PaymentAction>)
                                .f(progressService.applySingleLoading())
                    } else {
                        // Any other option kind leaves the state as it is.
                        a0_2.p(PaymentAction.Idle as PaymentAction)
                    }
                }
                .Y(zi.a_2.a())

        val methodIdSelectionEvents = view.methodIdSelections()
                .W(MethodIdMapper)
                .Y(zi.a_2.a())

        val methodClickEvents = view.methodClicks()
                .W(f_2 { (store.state as PaymentMethodViewState).currentMethod })
                .L { method ->
                    if (method.banks.isEmpty()) {
                        // Banks are loaded only when the method has none. The amount is the
                        // order's cash amount, or zero when there is no order.
                        return@L a0_2.o(HasSupportedBanksCallable(method))
                                .n(SupportedBanksLoader(
                                        interactor = interactor,
                                        paymentMethod = method,
                                        amount = (store.state as PaymentMethodViewState).order?.cashAmount.orZero()
                                ))
                                .x(vj.a_2.b())
                                .r(zi.a_2.a())
                                .u(FallbackErrorResultMapper.instance)
                                .f(progressService.applySingleLoading())
                    } else {
                        // Banks already present, so only a refresh is needed.
                        return@L a0_2.p(PaymentAction.Refresh as PaymentAction)
                    }
                }

        val banksLoadedEvents = view.banksLoaded()
                .L { banks ->
                    return@L t_2.P(banks)
                            .n(LogoLoader(interactor = interactor))
                            .z0(banks.size)
                            .q(BitmapListMapper.instance)
                            .r(zi.a_2.a())
                            .u(WrappedErrorResultMapper.instance)
                            .f<PaymentAction>(progressService.applySingleLoading())
                }

        val installmentBankCheckEvents = view.installmentBankChecks()
                .L { (method, bank) ->
                    val first = (store.state as PaymentMethodViewState).paymentMethods.firstOrNull { paymentMethod -> paymentMethod.value == method.value }
                            ?: PaymentMethod.Unknown()

                    return@L a0_2.o<PaymentMethod>(PaymentMethodCallable(first))
                            .q(PaymentMethodStateMapper<PaymentMethod, PaymentAction>(bank = bank, paymentMethod = first))
                            .x(vj.a_2.b())
                            .r(zi.a_2.a())
                }

        val tokenClickEvents = view.tokenClicks()
                .W(MethodTokenPairMapper)
                .Y(zi.a_2.a())

        val tokenRemoveEvents = view.tokenRemoveRequests()
                .L { paymentToken ->
                    return@L interactor.paymentRepository.removeToken(
                            RemovePaymentTokenRequest(
                                    token = WellarenPaymentSDK.coreComponent.tokenStore().loadToken(interactor.paymentOption.userId),
                                    paymentTokenId = paymentToken.paymentTokenId,
                                    userId = interactor.paymentOption.userId))
                            .q(TokenRemovedMapper<Void, PaymentAction>(paymentToken) as f_2<in Void, out PaymentAction>)
                            .x(vj.a_2.b())
                            .r(zi.a_2.a())
                            .u(TokenDeleteErrorMapper)
                            .f<PaymentAction>(progressService.applySingleLoading())
                }

        val preOrderEvents = view.preOrderRequests()
                .L { (preOrderRequest, paymentToken) ->
                    return@L interactor.paymentRepository.createPreOrder(interactor.paymentOption.service, preOrderRequest)
                            .q(PreOrderResponseMapper<CreatePreOrderResponse, PaymentAction>(paymentToken) as f_2<in CreatePreOrderResponse, out PaymentAction>)
                            .x(vj.a_2.b())
                            .r(zi.a_2.a())
                            .u(ErrorMapper)
                            .f<PaymentAction>(progressService.applySingleLoading())
                }

        val appLaunchEvents = view.appLinkRequests()
                .L { pair ->
                    val appLinkRequest = AppLinkRequest(pair.second.appCode, store.state.createPreOrderResponse?.orderId ?: "")
                    return@L interactor.paymentRepository.appLink(appLinkRequest)
                            .q(AppLaunchMapper<Any, PaymentAction>(pair.first, pair.second))
                            .x(vj.a_2.b())
                            .r(zi.a_2.a())
                            .u(ErrorResultMapper.instance)
                            .f<PaymentAction>(progressService.applySingleLoading())
                }

        val backEvents = view.backClicks()
                .W(BooleanToKeyboardActionMapper)
                .Y(zi.a_2.a())

        val closeEvents = view.closeClicks()
                .W(BooleanToHideActionMapper)
                .Y(zi.a_2.a())

        val retryEvents = view.retryClicks()
                .W(BooleanToRetryActionMapper)
                .Y(zi.a_2.a())

        val refreshEvents = view.refreshClicks()
                .W(BooleanToRefreshActionMapper)
                .Y(zi.a_2.a())

        val supportedBankEvents = view.supportedBankRequests()
                .W(BooleanToCloseActionMapper)
                .Y(zi.a_2.a())

        // All event streams feed one store, and every resulting state is passed to render.
        dispatch<PaymentAction>(listOf(appLaunchEvents, navigationEvents, methodIdSelectionEvents, methodClickEvents, banksLoadedEvents, installmentBankCheckEvents, tokenClickEvents, preOrderEvents, tokenRemoveEvents, backEvents, closeEvents, supportedBankEvents, refreshEvents, retryEvents)) { state -> view.render(state) }
    }
}
