/*
 * Device over its limit; code 10245 with a caller-supplied message.
 */
package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException

class PaymentDeviceOutOfLimitException(
        message: String
) : WellarenException(
        code = 10245,
        rawMessage = message
)
