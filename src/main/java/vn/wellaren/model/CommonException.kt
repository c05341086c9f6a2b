package vn.wellaren.model

import vn.wellaren.paymentsdk.R

/**
 * A gateway reply with an error code that has no exception of its own. message is the gateway's
 * text, when it sent one.
 */
class CommonException @JvmOverloads constructor(
    code: Int = -1,
    message: String = "",
    internalMessage: Int = R.string.py_text_message_error_default
) : WellarenException(code = code, internalMessage = internalMessage, rawMessage = message)
