package vn.wellaren.model

import android.content.Context
import vn.wellaren.paymentsdk.R

/**
 * An error of the payment flow. code is the gateway's code (-1 when there is none); the text
 * shown for it is rawMessage when given, else the string resource internalMessage (-1 when
 * there is none), else message.
 */
open class WellarenException(
    val code: Int = -1,
    internalMessage: Int = -1,
    val rawMessage: String = "",
    message: String? = null
) : RuntimeException(message ?: rawMessage) {

    /** The string resource of the text, or -1. */
    val messageResId: Int = internalMessage

    companion object {

        /**
         * The text to show for an error: the exception's own text for a WellarenException, the
         * default error text for anything else or when it has none.
         */
        @JvmStatic
        fun getMessage(throwable: Throwable, context: Context): String {
            val exception = throwable as? WellarenException
            return when {
                exception == null -> context.getString(R.string.py_text_message_error_default)
                exception.rawMessage.isNotEmpty() -> exception.rawMessage
                exception.messageResId != -1 -> context.getString(exception.messageResId)
                !exception.message.isNullOrEmpty() -> exception.message.orEmpty()
                else -> context.getString(R.string.py_text_message_error_default)
            }
        }
    }
}
