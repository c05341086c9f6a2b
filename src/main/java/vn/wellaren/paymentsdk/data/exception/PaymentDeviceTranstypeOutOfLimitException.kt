/*
 * Device transtype limit exceeded; code 10250 with a caller-supplied message.
 */
package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException

class PaymentDeviceTranstypeOutOfLimitException(
        message: String
) : WellarenException(
        code = 10250,
        rawMessage = message
)
