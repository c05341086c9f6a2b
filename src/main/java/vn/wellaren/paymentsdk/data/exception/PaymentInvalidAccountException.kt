/*
 * Invalid account error; one shared object with code 10219 and its message.
 */
package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException
import vn.wellaren.paymentsdk.R

object PaymentInvalidAccountException : WellarenException(
        code = 10219,
        internalMessage = R.string.text_payment_invalid_account
)
