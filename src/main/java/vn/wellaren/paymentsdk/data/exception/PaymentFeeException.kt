/*
 * Payment fee error with code -1 and its own fixed message resource.
 */
package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException
import vn.wellaren.paymentsdk.R

object PaymentFeeException : WellarenException(
        code = -1,
        internalMessage = R.string.text_payment_payment_fee_null
)
