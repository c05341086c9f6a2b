package vn.wellaren.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The signature of a request body: its checksum and the merchant that signed it. */
class Authorize private constructor(
    @field:SerializedName("CheckSum")
    @field:Expose
    val checksum: String,
    @field:SerializedName("MerchantID")
    @field:Expose
    val merchantId: String
) {
    companion object {
        @JvmStatic
        fun create(checksum: String, merchantId: String): Authorize = Authorize(checksum, merchantId)
    }
}
