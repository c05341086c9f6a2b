package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException
import vn.wellaren.paymentsdk.R

/**
 * Exception for Invalid Card Number
 */
object PaymentInvalidCardNumberException : WellarenException(
    code = 10216,
    internalMessage = R.string.text_payment_invalid_card_number
)
