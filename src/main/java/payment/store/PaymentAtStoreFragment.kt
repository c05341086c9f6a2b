/*
 * Shows an at-store payment screen for a pre-order held in the fragment arguments. It fills in the
 * payment code, expiry, order id and formatted cash amount, and loads a store page in a WebView
 * whose progress bar hides when loading ends. The presenter maps close clicks to Pending and
 * find-store clicks to Idle, and execute handles those two actions. Close and back press both end
 * in sendPaymentResult, which hands the pre-order details to the SDK's completePayment. The
 * finish-SDK preference is set true when the view is created and false just before the find-store
 * page opens.
 */
package payment.store

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import app.payment.mvp.BaseMvpFragment
import app.payment.mvp.ConditionalAction
import app.payment.mvp.Presenter
import app.payment.mvp.StateExecutor
import app.prefs.PaymentState
import app.state.Action
import app.state.ActionReducer
import app.state.State
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.fragment_payment_at_store.*
import vn.wellaren.core.ext.clicks
import vn.wellaren.core.util.CurrencyUtils
import vn.wellaren.core.util.DateUtils
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.data.model.CreatePreOrderResponse
import vn.wellaren.paymentsdk.data.model.ResponseData
import vn.wellaren.paymentsdk.data.model.ResponseObject

class PaymentAtStoreFragment() : BaseMvpFragment<PaymentAtStoreView, Presenter<PaymentAtStoreView>>(), PaymentAtStoreView, StateExecutor<State> {
    // Kept in the arguments, so the fragment the system restores keeps it.
    constructor(preOrderResponse: CreatePreOrderResponse) : this() { arguments = Bundle().apply { putParcelable("preOrder", preOrderResponse) } }
    override fun getLayoutResId(): Int
        = R.layout.fragment_payment_at_store
    override fun getTitleResId(): Int = R.string.text_at_store_title
    /**
     * Resolved lazily on first use, which comes from onViewCreated or execute.
     */
    private val presenter: PaymentState by lazy { WellarenPaymentSDK.getCoreComponent().preferences }
    /**
     * Read from the arguments on every access; this throws if the fragment was made with the
     * no-arg constructor and no "preOrder" entry was put in its arguments.
     */
    private val preOrder: CreatePreOrderResponse get() = requireArguments().getParcelable("preOrder")!!

    companion object {}

    override fun releaseViews() {}

    override fun createPresenter(): Presenter<PaymentAtStoreView> =
        PaymentAtStorePresenter(ActionReducer())

    /**
     * throttleFirst lets only the first click in each 150 ms window through, so a quick double tap
     * gives one event.
     */
    override fun closeClicks(): Observable<Boolean> {
        return btn_close.clicks()
            .throttleFirst(150, TimeUnit.MILLISECONDS)
    }

    /**
     * Throttled the same way as closeClicks, so repeated taps do not open the page twice in a row.
     */
    override fun findStoreClicks(): Observable<Boolean> {
        return btn_find_store.clicks()
            .throttleFirst(150, TimeUnit.MILLISECONDS)
    }

    /**
     * Pending comes from the close button and sends the result; Idle comes from the find-store
     * button and opens the map URL resource in the payment component.
     */
    override fun execute(action: ConditionalAction, state: State) {
        when (action) {
            is Action.Pending -> sendPaymentResult()
            is Action.Idle -> {
                // Cleared before leaving for the web page, undoing the true set in onViewCreated.
                presenter.setFinishSdk(false)
                paymentComponent.showWebPayment(resources.getString(R.string.text_at_store_url_map))
            }
            else -> TODO("Nothing to do")
        }
    }

    override fun render(state: State) {
        TODO("Not yet implemented")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set on every view creation, so it is true again when this screen is shown after the
        // find-store page.
        presenter.setFinishSdk(true)

        // Back press takes the same path as the close button, so both finish with the same
        // response.
        sdkActivity.onBackHandler = {
            sendPaymentResult()
        }

        tv_payment_code.text = preOrder.paymentCode
        tv_paid_by_desc.text = DateUtils.parse(preOrder.paymentExpired, "HH:mm dd/MM/yyyy")
        tv_order_no_desc.text = preOrder.orderId
        tv_amount_desc.text =
            CurrencyUtils.format(resources, preOrder.cashAmount)

        // Handed to ProgressWebViewClient, which makes it visible at once and hides it when the
        // page finishes.
        val progressBar = prg_store

        wv_store.apply {
            // Pinch zoom is enabled with the on-screen zoom buttons hidden, and overview mode
            // zooms out so the page fits the view width.
            settings.javaScriptEnabled = true
            settings.builtInZoomControls = true
            settings.displayZoomControls = false
            settings.loadWithOverviewMode = true

            // Set before loadUrl so the first page load reaches onPageFinished and hides the bar.
            webViewClient = ProgressWebViewClient(progressBar)
            webChromeClient = WebChromeClient()

            loadUrl("https://store-map.example/v2/merchants/logo_shop_paylater.php")
        }
    }

    /**
     * Builds the response only from the pre-order in the arguments, so close, back press and
     * Pending all send the same data.
     */
    fun sendPaymentResult() {
        val data = ResponseData.create(
            orderId = preOrder.orderId,
            paymentCode = preOrder.paymentCode,
            cashAmount = preOrder.cashAmount,
            paymentExpired = preOrder.paymentExpired
        )
        val responseObject = ResponseObject(10500, data, "")
        WellarenPaymentSDK.getInstance().completePayment(activity, 0, responseObject)
    }
}
