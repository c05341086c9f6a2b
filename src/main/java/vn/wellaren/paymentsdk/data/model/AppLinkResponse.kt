/*
 * Holds the app link and download URLs that Gson reads from a response; each defaults to empty but
 * can still be null.
 */
package vn.wellaren.paymentsdk.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import vn.wellaren.model.WellarenResponse

class AppLinkResponse(
    @field:SerializedName("AppLinkUrl")
    @field:Expose
    var appLinkUrl: String? = "",
    @field:SerializedName("AppDownloadUrl")
    @field:Expose
    val appDownloadUrl: String? = ""
) : WellarenResponse<Any>()
