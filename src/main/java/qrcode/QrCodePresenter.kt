/*
 * Drives the QR payment screen. It turns the view's streams into actions for a store built on
 * QrCodeReducer and renders each new state. attachView merges five sources: payment info, share
 * clicks, guide clicks, per-page logo loads and order polling for the page on display. Polling
 * restarts whenever the payment info or the shown page changes.
 */
package qrcode

import android.graphics.Bitmap
import app.payment.mvp.BasePresenter
import app.payment.mvp.Store
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import qrcode.state.QrCodeAction
import qrcode.state.QrCodeReducer
import qrcode.state.QrCodeState

internal class QrCodePresenter(
    reducer: QrCodeReducer,
    private val dependencies: QrCodeDependencies
) : BasePresenter<QrCodeView, QrCodeState, QrCodeAction>() {

    init {
        // OrderInfo with nothing set is the start state, and it is the only state QrCodeReducer
        // can cast to.
        store = Store.create(reducer, QrCodeState.initial())
    }

    override fun attachView(view: QrCodeView) {
        super.attachView(view)
        dispatch(
            listOf(
                view.paymentInfoStream.map<QrCodeAction> { QrCodeAction.PaymentInfoLoaded(it) },
                view.shareClicks.map<QrCodeAction> { QrCodeAction.SaveImage },
                view.guideClicks.map<QrCodeAction> { QrCodeAction.ShowDialog },
                // A page's logos come in one list, in the order of its apps.
                view.loadImageEvents.flatMap { (index, qr) ->
                    val apps = qr.supportedApps.orEmpty()
                    // For a page with no apps, range(0, 0) completes at once and toList still
                    // emits an empty list, so the mapping to an action still runs.
                    Observable.range(0, apps.size)
                        .map(IndexedPairMapper<Int, Pair<Int, Any>>(apps))
                        .concatMap(AppLogoLoader<Pair<Int, Any>, Observable<Pair<Int?, Bitmap?>>>(dependencies))
                        .toList()
                        .map(ResultsToAction<List<Pair<Int?, Bitmap?>>, QrCodeAction>(index))
                        .toObservable()
                }.observeOn(AndroidSchedulers.mainThread()),
                // The order of the page on display is asked after every 3 s, until it is no longer
                // processing or another page shows.
                view.paymentInfoStream.switchMap { paymentInfo ->
                    view.orderInfoEvents.switchMap { index ->
                        val qr = paymentInfo.preOrderResponse.supportedQRs?.getOrNull(index)
                        // switchMap drops the previous timer when a new index arrives, so an index
                        // with no page, such as -1, just stops polling. The first request goes out
                        // 3 s after the switch.
                        if (qr == null) Observable.empty()
                        else Observable.interval(3, 3, TimeUnit.SECONDS)
                            .concatMap(OrderInfoRequestMapper(dependencies, qr.orderNo.orEmpty(), ""))
                    }
                }.filter(NotProcessingFilter).map(OrderInfoToAction).observeOn(AndroidSchedulers.mainThread())
            )
        ) { view.render(it) }
    }
}
