/*
 * Empty QR list error, using the default code and its own message.
 */
package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException
import vn.wellaren.paymentsdk.R

object EmptyQRListException : WellarenException(
        internalMessage = R.string.text_empty_qr_empty
)
