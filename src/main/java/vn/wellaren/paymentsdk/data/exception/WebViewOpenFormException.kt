package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException
import vn.wellaren.paymentsdk.data.model.PaymentResponse

/**
 * Code 9028. The bank's form must be posted in a web page. paymentResponse holds what that needs.
 */
class WebViewOpenFormException(
        val paymentResponse: PaymentResponse
) : WellarenException(
        code = 9028
)
