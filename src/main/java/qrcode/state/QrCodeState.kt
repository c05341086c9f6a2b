package qrcode.state

import app.payment.state.InputPaymentInfo
import vn.wellaren.paymentsdk.data.model.GetOrderInfoResponse

sealed class QrCodeState {

    /** The payment being made and how its order last stood (null until it was first asked). */
    data class OrderInfo(val response: GetOrderInfoResponse?, val paymentInfo: InputPaymentInfo?) : QrCodeState()

    companion object {
        fun initial(): QrCodeState = OrderInfo(null, null)
    }
}
