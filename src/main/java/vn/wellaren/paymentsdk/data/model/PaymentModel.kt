package vn.wellaren.paymentsdk.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The gateway's answer to which methods it takes for this merchant. */
data class PaymentModel(
    @Expose
    @SerializedName("ShouldDisableCopyright")
    val shouldDisableCopyright: Boolean? = null,
    @Expose
    @SerializedName("SupportMethods")
    val supportMethods: List<SupportMethod>? = null
)
