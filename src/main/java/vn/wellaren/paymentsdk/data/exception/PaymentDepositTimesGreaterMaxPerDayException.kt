/*
 * Deposit count over the daily maximum; fixed code 10209, shared as one object with its message.
 */
package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException
import vn.wellaren.paymentsdk.R

object PaymentDepositTimesGreaterMaxPerDayException : WellarenException(
        code = 10209,
        internalMessage = R.string.text_payment_deposit_times_greater_max_per_day
)
