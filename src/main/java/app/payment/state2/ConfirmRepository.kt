package app.payment.state2

import app.payment.mvp.Store

/**
 * The confirm screen's reducer: it keeps the payment being made and the gateway's last reply, so
 * that each further enroll (OTP, bank page, CVV, installment period) builds on them.
 */
class ConfirmRepository : Store.Reducer<ConfirmAction, PaymentConfirmViewState> {

    override fun reduce(action: ConfirmAction, state: PaymentConfirmViewState): PaymentConfirmViewState = when (action) {
        is ConfirmAction.PayClicked -> state.copy(finish = action.finish)
        // Later enrolls carry the encrypted CVV and the fee of the chosen period.
        is ConfirmAction.CvvEncrypted -> state.copy(
            finish = state.finish?.run { copy(cardInfo = cardInfo.copy(cvv = action.cvv)) }
        )
        is ConfirmAction.InstallmentPeriodUpdated -> state.copy(finish = state.finish?.copy(bankFee = action.fee))
        is ConfirmAction.OtpSubmitted -> state.copy(otp = action.otp)
        is ConfirmAction.AuthenticationSelected -> state.copy(
            authType = action.type,
            bankResponseData = action.bankResponseData,
            xmlVerifyData = action.xmlVerifyData
        )
        is ConfirmAction.PaymentCompleted -> state.copy(paymentResponse = action.response, responseCode = 0)
        is ConfirmAction.NextStep -> state.copy(paymentResponse = action.response, responseCode = action.exception.code)
        is ConfirmAction.MustFinish, is ConfirmAction.Failure -> state
    }
}
