package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException
import vn.wellaren.paymentsdk.data.model.PaymentResponse

/**
 * Code 9027. The bank's page at authUrl must be opened. paymentResponse holds what that needs.
 */
class WebViewOpenUrlException(
        val paymentResponse: PaymentResponse
) : WellarenException(
        code = 9027
)
