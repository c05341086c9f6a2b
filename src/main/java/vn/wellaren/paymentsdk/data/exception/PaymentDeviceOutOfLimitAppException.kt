/*
 * Device over its app limit; code 10248 with a caller-supplied raw message.
 */
package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException

class PaymentDeviceOutOfLimitAppException (
        message: String
) : WellarenException(
        code = 10248,
        rawMessage = message
)
