/*
 * Card over its app limit; code 10247 with a caller-supplied raw message.
 */
package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException

class PaymentCardOutOfLimitAppException (
        message: String
) : WellarenException(
        code = 10247,
        rawMessage = message
)
