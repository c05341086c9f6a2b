/*
 * Error with a caller-chosen code that carries a group type and a ResponseObject but no message
 * resource.
 */
package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException
import vn.wellaren.paymentsdk.data.model.ResponseObject

class MustFinishException(
        code: Int,
        val groupType: Int,
        val responseObject: ResponseObject
): WellarenException(
        code = code
)
