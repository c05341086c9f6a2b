package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException
import vn.wellaren.paymentsdk.R

/**
 * Exception for Invalid Card Name
 */
object PaymentInvalidCardNameException : WellarenException(
    code = 10217,
    internalMessage = R.string.text_payment_invalid_card_name
)
