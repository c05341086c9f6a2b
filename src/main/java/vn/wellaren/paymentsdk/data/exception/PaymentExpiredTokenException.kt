/*
 * Expired payment token; a single object carrying code 10227 and its message resource.
 */
package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException
import vn.wellaren.paymentsdk.R

object PaymentExpiredTokenException : WellarenException(
        code = 10227,
        internalMessage = R.string.text_payment_expired_token
)
