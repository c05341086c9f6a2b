package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException
import vn.wellaren.paymentsdk.data.model.PaymentResponse

/**
 * Code 9038. The bank doesn't take the chosen installment period; another is asked for. paymentResponse holds what that needs.
 */
class PaymentInstallmentPeriodNotSupported(
        val paymentResponse: PaymentResponse
) : WellarenException(
        code = 9038
)
