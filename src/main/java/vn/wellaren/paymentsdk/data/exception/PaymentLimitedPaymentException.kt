package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException
import vn.wellaren.paymentsdk.R

/**
 * Exception for Limited Payment
 */
object PaymentLimitedPaymentException : WellarenException(
    code = 10235,
    internalMessage = R.string.text_payment_limited_payment
)
