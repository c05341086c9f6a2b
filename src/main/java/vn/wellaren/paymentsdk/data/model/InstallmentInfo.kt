package vn.wellaren.paymentsdk.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The installment plan of a payment, sent back to the gateway as it gave it. */
class InstallmentInfo(
    @Expose
    @SerializedName("Period")
    val period: Int? = null
)
