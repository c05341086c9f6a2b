package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException
import vn.wellaren.paymentsdk.data.model.PaymentResponse

/**
 * Code 9036. The bank's form must be posted out of sight with the access token. paymentResponse holds what that needs.
 */
class WebViewPostFormByAccessTokenException(
        val paymentResponse: PaymentResponse
) : WellarenException(
        code = 9036
)
