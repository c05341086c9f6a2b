/*
 * Payment amount below the minimum; fixed code 10207 with its own message resource.
 */
package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException
import vn.wellaren.paymentsdk.R

object PaymentAmountUnderMinException : WellarenException(
        code = 10207,
        internalMessage = R.string.text_payment_amount_under_min
)
