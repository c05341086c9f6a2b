/*
 * Folds loaded payment info and received order responses into the state; every other action leaves
 * the state unchanged.
 */
package qrcode.state

import app.payment.mvp.Store

class QrCodeReducer : Store.Reducer<QrCodeAction, QrCodeState> {

    override fun reduce(action: QrCodeAction, state: QrCodeState): QrCodeState {
        // The cast throws for any state other than OrderInfo.
        val current = state as QrCodeState.OrderInfo
        return when (action) {
            is QrCodeAction.PaymentInfoLoaded -> current.copy(paymentInfo = action.paymentInfo)
            is QrCodeAction.OrderInfoReceived -> current.copy(response = action.response)
            else -> state
        }
    }
}
