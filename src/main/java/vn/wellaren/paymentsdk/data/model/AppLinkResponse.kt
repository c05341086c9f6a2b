package vn.wellaren.paymentsdk.data.model

import ue.a_2
import ue.c_2
import vn.wellaren.model.WellarenResponse

/**
 * Both URLs default to an empty string but may still be null.
 */
class AppLinkResponse(
    @field:c_2("AppLinkUrl")
    @field:a_2
    var appLinkUrl: String? = "",
    @field:c_2("AppDownloadUrl")
    @field:a_2
    val appDownloadUrl: String? = ""
) : WellarenResponse<Any>()
