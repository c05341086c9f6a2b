/*
 * Unsupported card error with fixed code 10105 and its own message resource.
 */
package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException
import vn.wellaren.paymentsdk.R

object PaymentFeeCardNotSupportException : WellarenException(
        code = 10105,
        internalMessage = R.string.text_payment_card_not_supported
)
