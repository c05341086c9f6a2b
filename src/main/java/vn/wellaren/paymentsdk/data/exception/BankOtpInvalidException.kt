package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException
import vn.wellaren.paymentsdk.R

/**
 * người dùng nhập sai otp
 */
object BankOtpInvalidException : WellarenException(
        code = 10236,
        internalMessage = R.string.text_payment_otp_invalid_repay
)
