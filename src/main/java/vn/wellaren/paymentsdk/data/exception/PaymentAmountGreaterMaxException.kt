/*
 * Payment amount above the maximum; fixed code 10208 with its own message resource.
 */
package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException
import vn.wellaren.paymentsdk.R

object PaymentAmountGreaterMaxException : WellarenException(
        code = 10208,
        internalMessage = R.string.text_payment_amount_greater_max
)
