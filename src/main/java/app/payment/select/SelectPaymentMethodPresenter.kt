/*
 * Wires the select-payment-method view to a store. Each user event stream is mapped to an action,
 * all of them are dispatched together, and every new state is rendered back through the view.
 * Loading methods emits the filtered list first, then one logo action per item as images arrive.
 * Token removal calls the repository off the main thread, with a progress indicator shown.
 */
package app.payment.select

import app.payment.mvp.BasePresenter
import app.payment.mvp.Store
import vn.wellaren.core.service.ProgressService
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.data.model.RemovePaymentTokenRequest
import vn.wellaren.paymentsdk.data.model.SelectPaymentMethodItem
import io.reactivex.Observable
import state.DefaultServices
import state.SelectPaymentMethodAction
import state.SelectPaymentMethodState
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Presenter for select payment method view:
 */
class SelectPaymentMethodPresenter(

    reducer: DefaultServices,
    private val interactor: PaymentMethodInteractor,
    private val progressService: ProgressService)
    : BasePresenter<SelectPaymentMethodView, SelectPaymentMethodState, SelectPaymentMethodAction>() {

    init {
        // The store must exist before attachView dispatches, so it is built from the reducer and
        // the initial state at construction.
        store = Store.create(reducer, SelectPaymentMethodState.initial())
    }

    override fun attachView(view: SelectPaymentMethodView) {
        super.attachView(view)

        // Handle user interactions:
        dispatch(listOf(

            // User wants to filter payment methods:
            view.orderData()
                .filter { store.state.paymentMethods.isEmpty() }
                .map { pair -> pair.copy(first = interactor.filterPaymentMethods(pair.first)) }
                .flatMap { (paymentMethods, order) ->
                    val items = Observable.range(0, paymentMethods.size)
                        .flatMap<SelectPaymentMethodAction>(MethodItemsMapper(interactor, paymentMethods))
                        .observeOn(AndroidSchedulers.mainThread())
                        .startWith(SelectPaymentMethodAction.MethodsLoaded(Pair(paymentMethods, order)))
                    // MethodsLoaded comes first, then LogoLoaded actions on the main thread in
                    // completion order. Order data that arrives once the state already has methods
                    // is filtered out earlier.
                    items
                },

            // User wants to go back:
            view.backClicks()
                .map(ToggleMapper),

            // Dialog were dismissed by user:
            view.dialogDismissals()
                .map { store.state }
                .map(StateToSelectionMapper),

            // User wants to edit an item:
            view.editItems()
                .map(ItemEditMapper),

            // User wants to select an item:
            view.selectItems()
                .map(ItemSelectMapper),

            // User has request payment token removing:
            view.removeTokenRequests()
                .flatMap { (position, item) ->
                    val token = (item as SelectPaymentMethodItem.ItemToken).token
                    // The user id from the payment option is sent together with the token stored
                    // for that same user.
                    val userId = interactor.paymentOption.userId
                    // The repository result is replaced by TokenRemoved for the captured position
                    // and token. The call runs on io, and the action is delivered on the main
                    // thread.
                    val stream = interactor.paymentRepo
                        .removePaymentToken(
                            request = RemovePaymentTokenRequest(
                                token = WellarenPaymentSDK.getCoreComponent().tokenManager
                                    .loadToken(interactor.paymentOption.userId),
                                paymentTokenId = token.paymentTokenId,
                                userId = userId))
                        .map(TokenRemovedMapper(position, token))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .toObservable()
                    // Wraps the removal stream in the progress service's loading transformer.
                    stream.compose(progressService.applyObservableLoading())
                },

            // User confirms the selection:
            view.confirmClicks()
                .map(ConfirmMapper)),

            // Render updated state to view:
            func = view::renderState)
    }

    /**
     * Any back click, whatever its Boolean value, becomes the Back action.
     */
    object ToggleMapper : io.reactivex.functions.Function<Boolean, SelectPaymentMethodAction> {

        override fun apply(it: Boolean) = SelectPaymentMethodAction.Back
    }
    /**
     * Every confirm click maps to Confirm, ignoring the emitted Boolean.
     */
    object ConfirmMapper : io.reactivex.functions.Function<Boolean, SelectPaymentMethodAction> {

        override fun apply(it: Boolean) = SelectPaymentMethodAction.Confirm
    }
    /**
     * The edit and select mappers pass the (position, item) pair on unchanged, so the reducer sees
     * the same index the view emitted.
     */
    object ItemEditMapper : io.reactivex.functions.Function<Pair<Int, SelectPaymentMethodItem>, SelectPaymentMethodAction> {

        override fun apply(it: Pair<Int, SelectPaymentMethodItem>) = SelectPaymentMethodAction.ItemEdited(it)
    }
    object ItemSelectMapper : io.reactivex.functions.Function<Pair<Int, SelectPaymentMethodItem>, SelectPaymentMethodAction> {

        override fun apply(it: Pair<Int, SelectPaymentMethodItem>) = SelectPaymentMethodAction.ItemSelected(it)
    }
    /**
     * On dismissal, the current state picks the action. With both indices at -1 it cancels. Any
     * other combination, such as method 0 with bank -1, applies.
     */
    object StateToSelectionMapper : io.reactivex.functions.Function<SelectPaymentMethodState, SelectPaymentMethodAction> {

        override fun apply(state: SelectPaymentMethodState) : SelectPaymentMethodAction =
            if (state.methodIndex == -1 && state.bankIndex == -1) {
                SelectPaymentMethodAction.Cancel
            } else {
                SelectPaymentMethodAction.Apply
            }
    }
}
