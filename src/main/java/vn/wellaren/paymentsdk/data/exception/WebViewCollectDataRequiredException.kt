package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException
import vn.wellaren.paymentsdk.data.model.PaymentResponse

/**
 * Code 9035. The bank's page must be loaded and its result page read. paymentResponse holds what that needs.
 */
class WebViewCollectDataRequiredException(
        val paymentResponse: PaymentResponse
) : WellarenException(
        code = 9035
)
