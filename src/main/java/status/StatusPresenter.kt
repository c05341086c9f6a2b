/*
 * Drives the status dialog by merging three action streams into the store: a per-second countdown,
 * a trigger that reads the store's loading flag, and order-info network calls. Every third second
 * the countdown's CountdownMapper pushes to the interactor's trigger. The resulting SetLoading
 * action reaches the view, which answers with an order-info intent that is turned here into a
 * repository call.
 */
package status

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import app.payment.mvp.BasePresenter
import app.payment.mvp.Store
import app.order.state.OrderAction
import app.order.state.OrderInfoReducer
import app.order.state.OrderState
import vn.wellaren.paymentsdk.data.model.GetOrderInfoRequest

internal class StatusPresenter(reducer: OrderInfoReducer, private val interactor: StatusInteractor) :
        BasePresenter<StatusView, OrderState, OrderAction>() {

    init {
        store = (Store.create(
                reducer,
                OrderState.initial
        ))
    }

    override fun attachView(view: StatusView) {
        super.attachView(view)

        // switchMap drops the running interval whenever a new ticking value arrives, so true
        // restarts the countdown from zero and false replaces it with one Idle.
        val tick = view.getTickingIntents()
                .switchMap {
                    val ticking = it
                    when {
                        ticking -> Observable.interval(0, 1, TimeUnit.SECONDS)
                                .takeWhile(RemainingTimeFilter)
                                .map(CountdownMapper(interactor))
                        else -> Observable.just<OrderAction>(OrderAction.Idle)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())

        // On each trigger, takes the store's current state and drops it unless it is an
        // OrderInfoState.
        val getOrderInfo = interactor.triggerGetOrderInfoSubject.value
                .hide()
                .map { store.getState() }
                .ofType(OrderState.OrderInfoState::class.java)
                .map(StateToActionMapper)

        // The trailing lambda hands states produced from these actions to view.render.
        dispatch(
                listOf<Observable<OrderAction>>(
                        tick,
                        getOrderInfo,
                view.getOrderInfoIntents().flatMap {
                            val pendingTransactionRequest = it.first
                            val urlReturn = it.second

                            val orderId = pendingTransactionRequest.preOrderResponse?.orderId
                            val paymentMethodType = pendingTransactionRequest.paymentMethodType
                            val transType = interactor.transactionType.value
                            val appCode = pendingTransactionRequest.appCode

                            // Each intent yields Clear first, then OrderLoaded or Failure;
                            // onErrorReturn turns a failed request into an action, so the merged
                            // stream is not ended by that error.
                            interactor
                                    .paymentRepo
                                    .getOrderInfo(GetOrderInfoRequest.create(orderId, urlReturn, paymentMethodType, transType, pendingTransactionRequest.bankCode, appCode, interactor.paymentOption.shopId))
                                    .map(OrderInfoMapper)
                                    .onErrorReturn(ErrorMapper)
                                    .toObservable()
                                    .startWith(OrderAction.Clear)
                        }
                )
        ) { view.render(it) }
    }
}
