package vn.wellaren.paymentsdk.data.model

/**
 * How the bank has the payer prove the payment in a web page; code is the gateway's number for it,
 * sent back as the authentication type when the payment is enrolled again.
 */
enum class AuthenticationType(val code: Int) {
    /** Load authUrl; any page on the gateway's hosts ends it. */
    SUCCESS_URL_CALLBACK(9027),

    /** Post the form to cookieUrl; the gateway's page with a response_code ends it. */
    FAILURE_URL_CALLBACK(9028),

    /** Post the form to authUrl in a dialog; the gateway's page with a response_code ends it. */
    POST_FORM_BY_DIALOG(9033),

    /** Load the form with the cookie set; the gateway's page with a response_code ends it, with its HTML. */
    COLLECT_DATA(9035),

    /** Post the form to authUrl out of sight; the gateway's page with data ends it. */
    POST_FORM_BY_ACCESS_TOKEN_DIALOG(9036),

    /** Post the form to authUrl in a card of the given size; the gateway's page with a response_code ends it. */
    POST_FORM_COLLECT_DATA_BY_ACCESS_TOKEN(9037)
}
