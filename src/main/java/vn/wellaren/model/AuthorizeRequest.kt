package vn.wellaren.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * What AuthorizeInterceptor posts in place of a request body: the signature, and the original
 * body as a JSON string.
 */
class AuthorizeRequest private constructor(
    @field:SerializedName("Authorize")
    @field:Expose
    val authorize: Authorize,
    @field:SerializedName("Data")
    @field:Expose
    val data: String
) {
    companion object {
        @JvmStatic
        fun create(authorize: Authorize, data: String): AuthorizeRequest = AuthorizeRequest(authorize, data)
    }
}
