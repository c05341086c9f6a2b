/*
 * Bank code detection failure with code 10104, reusing the invalid-card-info message resource.
 */
package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException
import vn.wellaren.paymentsdk.R

object PaymentFeeDetectBankCodeFailureException : WellarenException(
        code = 10104,
        internalMessage = R.string.text_payment_invalid_card_info
)
