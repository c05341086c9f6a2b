/*
 * Shows a dialog that cannot be cancelled, counts down while polling the order status, and reports
 * the outcome back to the hosting SDK activity. The presenter listens to the ticking and
 * order-info intent subjects exposed here. onStart starts the countdown, and each
 * SetLoading(false) action sends a new order-info request. render ends the dialog once a final
 * status arrives. finishWithResult builds a ResponseObject from the pre-order response, completes
 * the payment or hands a PaymentResult to the activity's receiver, then dismisses.
 */
package status

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.core.text.HtmlCompat
import app.payment.state.PaymentResult
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.dialog_payment_status.*
import app.payment.mvp.BaseMvpDialog
import app.payment.mvp.ConditionalAction
import app.payment.mvp.StateExecutor
import app.order.state.OrderAction
import app.order.state.OrderInfoReducer
import app.order.state.OrderState
import vn.wellaren.core.ext.gone
import vn.wellaren.core.ext.orZero
import vn.wellaren.core.util.Ln
import vn.wellaren.core.util.ww
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.data.model.CreatePreOrderResponse
import vn.wellaren.paymentsdk.data.model.OrderStatus
import vn.wellaren.paymentsdk.data.model.PendingTransaction
import vn.wellaren.paymentsdk.data.model.ResponseData
import vn.wellaren.paymentsdk.data.model.ResponseObject
import vn.wellaren.paymentsdk.ui.home.WellarenPaymentSDKActivity

internal class PaymentStatusDialog(
        context: Context,
        private val pendingTransaction: PendingTransaction,
        private val callbackUri: Uri?
) : BaseMvpDialog<StatusView, StatusPresenter>(context),
        StatusView,
        StateExecutor<OrderState> {

    /**
     * The dialog must be built with a WellarenPaymentSDKActivity context; any other context fails the
     * cast on first use.
     */
    private val activity by lazy { context as WellarenPaymentSDKActivity }

    init { widthScaleRatio = 0.9f }

    /**
     * True starts the countdown and false replaces it with Idle; as a PublishSubject it drops
     * values sent while nothing is subscribed.
     */
    private val tickingIntentSubject by lazy { PublishSubject.create<Boolean>() }

    /**
     * Carries the transaction and the callback URI string for each order-info request the
     * presenter should make.
     */
    private val getOrderInfoIntentSubject by lazy { PublishSubject.create<Pair<PendingTransaction, String>>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press and outside taps are ignored, so only the close button or a reported result
        // closes the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        tv_message.text = HtmlCompat.fromHtml(context.getString(R.string.text_payment_status_checking_warning), HtmlCompat.FROM_HTML_MODE_COMPACT)

        // Closing by hand reports UNKNOWN with result code 1, which finishWithResult always routes
        // to completePayment.
        btn_close.setOnClickListener {
            finishWithResult(
                1,
                OrderStatus.UNKNOWN,
                this.pendingTransaction.preOrderResponse
            )
            this.dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Every start re-emits true, and the presenter's switchMap then restarts the interval from
        // tick 0.
        tickingIntentSubject.onNext(true)
    }

    override fun getTickingIntents(): Observable<Boolean> = tickingIntentSubject

    override fun getOrderInfoIntents(): Observable<Pair<PendingTransaction, String>> = getOrderInfoIntentSubject

    override fun execute(action: ConditionalAction, state: OrderState) {
        when (action) {
            is OrderAction.Delay -> {
                // The string resource is filled with the Delay value, for example 54 after tick 6.
                val template = context.getString(R.string.text_payment_time_remaining, action.delayMillis)
                val text = String.format(template)

                // The resource text is parsed as HTML rather than shown raw.
                tv_remaining_time.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
            }
            is OrderAction.SetLoading -> {
                // Loading false here mirrors the store state read at the trigger, so a tick that
                // arrives while a request is loading sends nothing; a null callback URI sends an
                // empty return URL.
                if (!action.loading) {
                    getOrderInfoIntentSubject.onNext(Pair(pendingTransaction, callbackUri?.toString() ?: ""))
                }
            }
            is OrderAction.Idle -> {
                // Idle comes after tick 60 or when ticking is switched off; the dialog stays open
                // and only shows the timeout text.
                tv_remaining_time.gone()
                tv_message.setText(R.string.text_payment_status_timeout)
            }
            is OrderAction.Failure -> {
                // Sending false swaps the interval for a single Idle, which stops further polling
                // before the failure is reported with code -1 and the error's message.
                tickingIntentSubject.onNext(false)

                this.finishWithResult(
                    -1,
                    OrderStatus.FAILURE,
                    this.pendingTransaction.preOrderResponse,
                    action.throwable.message
                )
            }
            else -> {
            }
        }
    }

    override fun createPresenter(): StatusPresenter {
        // A new interactor is built for each presenter, so its trigger subject is shared only
        // between that presenter and its CountdownMapper.
        return StatusPresenter(OrderInfoReducer(), StatusInteractor(WellarenPaymentSDK.getCoreComponent().repository, WellarenPaymentSDK.getInstance().getPaymentOption().transactionType, WellarenPaymentSDK.getInstance().getPaymentOption()))
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_payment_status
    }

    override fun render(state: OrderState) {
        // Only OrderInfoState is acted on; any other state is ignored.
        if(state is OrderState.OrderInfoState) {
            // A null response or null status falls to the else branch, so the dialog keeps waiting
            // for the next poll.
            when(state.response?.orderStatus) {
                OrderStatus.SUCCESS -> {
                    this.finishWithResult(
                        0,
                        OrderStatus.SUCCESS,
                        this.pendingTransaction.preOrderResponse
                    )
                }
                OrderStatus.UNKNOWN -> {
                    this.finishWithResult(
                        1,
                        OrderStatus.UNKNOWN,
                        this.pendingTransaction.preOrderResponse
                    )
                }
                OrderStatus.FAILURE -> {
                    this.finishWithResult(
                        -1,
                        OrderStatus.FAILURE,
                        this.pendingTransaction.preOrderResponse
                    )
                }
                else -> Ln.ww("Order is processing")
            }
        }
    }

    /**
     * Result code 0 means success, 1 unknown and -1 failure. Only code 0 passes on the callback
     * URI's token query parameter; if that parameter is missing, or for any other code, the token
     * is empty.
     */
    fun finishWithResult(resultCode: Int, orderStatus: OrderStatus, response: CreatePreOrderResponse?, message: String? = null) {
        val orderId = response?.orderId
        val paymentCode = response?.paymentCode
        val amount = response?.cashAmount.orZero()
        val dateExpired = response?.paymentExpired
        val callbackToken = if (resultCode == 0) callbackUri?.getQueryParameter("token")
            ?: "" else ""

        val data = ResponseData.create(callbackToken, orderId = orderId, paymentCode = paymentCode,
                cashAmount = amount, paymentExpired = dateExpired)
        val responseObject = ResponseObject(orderStatus.code, data, message)

        // Unknown results, and every result when the transaction disables the payment result, go
        // straight to completePayment; otherwise success and failure reach the activity's result
        // receiver as a PaymentResult.
        if(resultCode == 1 || pendingTransaction.disabledPaymentResult) {
            WellarenPaymentSDK.getInstance().completePayment(this.activity, resultCode, responseObject)
        }
        else {
            this.activity.component.paymentResultReceiver().onNext(PaymentResult(resultCode, response?.cashAmount.orZero(), responseObject))
        }

        this.dismiss()
    }
}
