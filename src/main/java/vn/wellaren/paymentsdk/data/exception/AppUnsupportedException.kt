package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException
import vn.wellaren.paymentsdk.R

/**
 * Uses WellarenException's default code and is told apart only by its message resource.
 */
object AppUnsupportedException : WellarenException(
        internalMessage = R.string.text_empty_app_unsupported
)
