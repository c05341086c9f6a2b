package vn.wellaren.paymentsdk

import vn.wellaren.paymentsdk.data.model.ResponseObject

/**
 * Told how a payment ended. resultCode: 0 paid, 1 unknown or expired, 2 cancelled, -1 failed.
 */
interface OnWellarenPaymentCompleteListener {
    fun onPaymentComplete(resultCode: Int, response: ResponseObject?)
}
