package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException
import vn.wellaren.paymentsdk.data.model.PaymentResponse

/**
 * Code 9033. The bank's OTP form must be posted in a web page. paymentResponse holds what that needs.
 */
class WebViewOtpByPostFormException(
        val paymentResponse: PaymentResponse
) : WellarenException(
        code = 9033
)
