package app.payment.select

import app.payment.mvp.BasePresenter
import app.payment.mvp.Store
import vn.wellaren.core.service.ProgressService
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.data.model.RemovePaymentTokenRequest
import vn.wellaren.paymentsdk.data.model.SelectPaymentMethodItem
import xi.t_2
import state.DefaultServices
import state.SelectPaymentMethodAction
import state.SelectPaymentMethodState
import zi.a_2

/**
 * Presenter for select payment method view:
 */
class SelectPaymentMethodPresenter(

    reducer: DefaultServices,
    private val interactor: PaymentMethodInteractor,
    private val progressService: ProgressService)
    : BasePresenter<SelectPaymentMethodView, SelectPaymentMethodState, SelectPaymentMethodAction>() {

    init {
        // The store starts from SelectPaymentMethodState.initial() before any view is attached.
        store = Store.create(reducer, SelectPaymentMethodState.initial())
    }

    /**
     * Each view input is turned into actions, and every new state goes to renderState.
     */
    override fun attachView(view: SelectPaymentMethodView) {
        super.attachView(view)

        // Handle user interactions:
        dispatch(listOf(

            // User wants to filter payment methods:
            view.orderData()
                .D { store.state.items.isEmpty() }
                .W { pair -> pair.copy(first = interactor.filterPaymentMethods(pair.first)) }
                .F { (paymentMethods, order) ->
                    val items = t_2.e0(0, paymentMethods.size)
                        .F(MethodItemsMapper(interactor, paymentMethods))
                        .Y(a_2.a())
                        .j0(SelectPaymentMethodAction.MethodsLoaded(Pair(paymentMethods, order)))
                    // The logo loads and MethodsLoaded are both built from the filtered
                    // paymentMethods. Method indexes in later LogoLoaded actions therefore point
                    // into the filtered list, not into the order data as received.
                    items
                },

            // User wants to go back:
            view.backClicks()
                .W(ToggleMapper),

            // Dialog were dismissed by user:
            view.dialogDismissals()
                .W { store.state }
                .W(StateToSelectionMapper),

            // User wants to edit an item:
            view.editItems()
                .W(ItemEditMapper),

            // User wants to select an item:
            view.selectItems()
                .W(ItemSelectMapper),

            // User has request payment token removing:
            view.removeTokenRequests()
                .F { (position, item) ->
                    val token = (item as SelectPaymentMethodItem.ItemToken).token
                    // The item must be an ItemToken, or the cast above throws ClassCastException.
                    // The stored token and the request's userId both come from the same
                    // paymentOption.userId.
                    val userId = interactor.paymentOption.userId
                    // TokenRemovedMapper takes the position and token from the request, not from
                    // the response.
                    val stream = interactor.paymentRepo
                        .removePaymentToken(
                            request = RemovePaymentTokenRequest(
                                token = WellarenPaymentSDK.getCoreComponent().tokenStore()
                                    .loadToken(interactor.paymentOption.userId),
                                paymentTokenId = token.paymentTokenId,
                                userId = userId))
                        .q(TokenRemovedMapper(position, token))
                        .x(vj.a_2.b())
                        .r(a_2.a())
                        .z()
                    stream.k(progressService.applyObservableLoading())
                },

            // User confirms the selection:
            view.confirmClicks()
                .W(ConfirmMapper)),

            // Render updated state to view:
            render = view::renderState)
    }

    /**
     * The Boolean value is ignored; every click maps to Back.
     */
    object ToggleMapper : dj.f_2<Boolean, SelectPaymentMethodAction> {

        override fun apply(it: Boolean) = SelectPaymentMethodAction.Back
    }
    /**
     * The Boolean value is ignored; every click maps to Confirm.
     */
    object ConfirmMapper : dj.f_2<Boolean, SelectPaymentMethodAction> {

        override fun apply(it: Boolean) = SelectPaymentMethodAction.Confirm
    }
    object ItemEditMapper : dj.f_2<Pair<Int, SelectPaymentMethodItem>, SelectPaymentMethodAction> {

        override fun apply(it: Pair<Int, SelectPaymentMethodItem>) = SelectPaymentMethodAction.ItemEdited(it)
    }
    object ItemSelectMapper : dj.f_2<Pair<Int, SelectPaymentMethodItem>, SelectPaymentMethodAction> {

        override fun apply(it: Pair<Int, SelectPaymentMethodItem>) = SelectPaymentMethodAction.ItemSelected(it)
    }
    /**
     * Dismissal cancels only when both indexes are -1; any other combination, even with just one
     * index set, applies.
     */
    object StateToSelectionMapper : dj.f_2<SelectPaymentMethodState, SelectPaymentMethodAction> {

        override fun apply(state: SelectPaymentMethodState) : SelectPaymentMethodAction =
            if (state.methodIndex == -1 && state.itemIndex == -1) {
                SelectPaymentMethodAction.Cancel
            } else {
                SelectPaymentMethodAction.Apply
            }
    }
}
