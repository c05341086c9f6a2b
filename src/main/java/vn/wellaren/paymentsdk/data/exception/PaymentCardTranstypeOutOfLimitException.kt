/*
 * Card transtype limit exceeded; code 10249 with a caller-supplied message.
 */
package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException

class PaymentCardTranstypeOutOfLimitException(
        message: String
) : WellarenException(
        code = 10249,
        rawMessage = message
)
