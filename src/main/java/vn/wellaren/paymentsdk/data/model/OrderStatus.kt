package vn.wellaren.paymentsdk.data.model

import com.google.gson.annotations.SerializedName

/** How an order stands; code is the gateway's number for it, also handed to the merchant app. */
enum class OrderStatus(val code: Int) {
    @SerializedName("0")
    SUCCESS(0),

    @SerializedName("-1")
    FAILURE(-1),

    @SerializedName("1")
    UNKNOWN(1),

    @SerializedName("2")
    PROCESSING(2)
}
