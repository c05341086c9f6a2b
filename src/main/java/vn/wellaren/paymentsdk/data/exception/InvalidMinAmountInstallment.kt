/*
 * Installment amount below a bank's minimum. It carries bankName and minAmount beside a fixed
 * message resource and an optional raw message.
 */
package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException
import vn.wellaren.paymentsdk.R

class InvalidMinAmountInstallment(
        val bankName: String = "",
        val minAmount : Double = 0.0,
        message: String = ""
): WellarenException(
        internalMessage = R.string.text_installment_min_amount,
        rawMessage = message
)
