/*
 * Card over its limit; code 10246 with a caller-supplied message.
 */
package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException

class PaymentCardOutOfLimitException(
        message: String
) : WellarenException(
        code = 10246,
        rawMessage = message
)
