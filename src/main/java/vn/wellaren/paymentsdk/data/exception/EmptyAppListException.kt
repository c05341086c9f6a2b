/*
 * Empty app list error; keeps the default code and differs only by message.
 */
package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException
import vn.wellaren.paymentsdk.R

object EmptyAppListException : WellarenException(
        internalMessage = R.string.text_empty_app2app_empty
)
