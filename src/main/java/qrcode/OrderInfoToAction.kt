/*
 * Wraps each order-info response, unchanged, in an OrderInfoReceived action for the QR code state
 * handling.
 */
package qrcode

import io.reactivex.functions.Function
import qrcode.state.QrCodeAction
import vn.wellaren.paymentsdk.data.model.GetOrderInfoResponse

internal object OrderInfoToAction : Function<GetOrderInfoResponse, QrCodeAction> {
    override fun apply(response: GetOrderInfoResponse): QrCodeAction {
        return QrCodeAction.OrderInfoReceived(response)
    }
}
