package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException
import vn.wellaren.paymentsdk.data.model.PaymentResponse

/**
 * Code 9019. The bank sent the payer an OTP to enter. paymentResponse holds what that needs.
 */
class OtpRequiredException(
        val paymentResponse: PaymentResponse
) : WellarenException(
        code = 9019
)
