/*
 * Card not registered for payment; one shared instance with code 10234 and a fixed message.
 */
package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException
import vn.wellaren.paymentsdk.R

object PaymentCardNotRegisteredException : WellarenException(
        code = 10234,
        internalMessage = R.string.text_payment_card_not_registered
)
