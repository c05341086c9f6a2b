package result

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.payment.mvp.BaseSdkFragment
import app.payment.state.PaymentResult
import vn.wellaren.core.util.CurrencyUtils
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.R

/**
 * How the payment ended: success (0), failure (-1) or not known yet (any other group type), with
 * the amount and the gateway's message. Closing it, or Back, hands the result to the merchant app.
 */
class PaymentResultFragment : BaseSdkFragment() {

    private val result: PaymentResult
        get() = requireNotNull(arguments?.getParcelable("py_payment_process_result"))

    override fun getLayoutResId(): Int = R.layout.fragment_payment_result

    override fun getTitleResId(): Int = R.string.text_payment_result

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val result = result
        val (text, color) = when (result.groupType) {
            0 -> R.string.text_payment_success to R.color.colorSuccess
            -1 -> R.string.text_payment_failed to R.color.statusFailure
            else -> R.string.text_payment_status_unknown to R.color.booking_status_orange
        }
        view.findViewById<TextView>(R.id.tv_status).apply {
            setText(text)
            setTextColor(ContextCompat.getColor(context, color))
        }
        view.findViewById<TextView>(R.id.tv_amount).text = CurrencyUtils.format(resources, result.totalAmount)
        view.findViewById<TextView>(R.id.tv_message).text = result.response.message.orEmpty()
        view.findViewById<View>(R.id.btn_close).setOnClickListener { finishPayment() }
        // Back ends the SDK here instead of returning to the screens the payment went through.
        WellarenPaymentSDK.getCoreComponent().preferences.setFinishSdk(true)
    }

    override fun onResume() {
        super.onResume()
        sdkActivity.onBackHandler = { finishPayment() }
    }

    override fun releaseViews() {}

    private fun finishPayment() {
        WellarenPaymentSDK.getInstance().completePayment(sdkActivity, result.groupType, result.response)
    }
}
