package vn.wellaren.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The gateway's reply envelope: code 0 is success, data the payload.
 */
open class WellarenResponse<T>(
    @field:SerializedName("Code")
    @field:Expose
    val code: Int = 0,
    @field:SerializedName("Message")
    @field:Expose
    val message: String? = null,
    @field:SerializedName("Data")
    @field:Expose
    val data: T? = null
)
