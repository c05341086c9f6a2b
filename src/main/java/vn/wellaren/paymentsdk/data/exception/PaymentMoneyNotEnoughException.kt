package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException
import vn.wellaren.paymentsdk.R

/**
 * Exception for Money Not Enough
 */
object PaymentMoneyNotEnoughException : WellarenException(
    code = 10240,
    internalMessage = R.string.text_payment_money_not_enough
)
