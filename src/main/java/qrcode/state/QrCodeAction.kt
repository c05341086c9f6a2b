package qrcode.state

import android.graphics.Bitmap
import app.payment.mvp.ConditionalAction
import app.payment.state.InputPaymentInfo
import vn.wellaren.paymentsdk.data.model.GetOrderInfoResponse

/** What happens on the QR screen. The view alone acts on the conditional ones. */
sealed class QrCodeAction {

    /** The guide button: how to pay with a QR code. */
    object ShowDialog : QrCodeAction(), ConditionalAction {
        override fun shouldContinue(): Boolean = false
    }

    /** The share button: the page's QR image is saved and shared. */
    object SaveImage : QrCodeAction(), ConditionalAction {
        override fun shouldContinue(): Boolean = false
    }

    /** The logos of page index's apps, in the order of its apps; a null entry failed to load. */
    class AppsLoaded(val index: Int, val bitmaps: List<Pair<Int?, Bitmap?>?>) : QrCodeAction(), ConditionalAction {
        override fun shouldContinue(): Boolean = false
    }

    class PaymentInfoLoaded(val paymentInfo: InputPaymentInfo) : QrCodeAction()

    class OrderInfoReceived(val response: GetOrderInfoResponse) : QrCodeAction()
}
