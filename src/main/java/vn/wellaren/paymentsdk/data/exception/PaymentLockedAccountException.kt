package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException
import vn.wellaren.paymentsdk.R

/**
 * Exception for Locked Account
 */
object PaymentLockedAccountException : WellarenException(
    code = 10220,
    internalMessage = R.string.text_payment_locked_account
)
