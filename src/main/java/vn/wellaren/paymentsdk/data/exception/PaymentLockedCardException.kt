package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException
import vn.wellaren.paymentsdk.R

/**
 * Exception for Locked Card
 */
object PaymentLockedCardException : WellarenException(
    code = 10233,
    internalMessage = R.string.text_payment_locked_card
)
