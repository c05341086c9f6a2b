/*
 * Deposit money over the daily maximum; fixed code 10210, shared as one object with its message.
 */
package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException
import vn.wellaren.paymentsdk.R

object PaymentDepositMoneyGreaterMaxPerDayException : WellarenException(
        code = 10210,
        internalMessage = R.string.text_payment_deposit_money_greater_max_per_day
)
