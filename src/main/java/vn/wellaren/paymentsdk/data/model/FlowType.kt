package vn.wellaren.paymentsdk.data.model

import com.google.gson.annotations.SerializedName

/** Whether a card is taken in the SDK's own form (INTERNAL) or on the bank's page (EXTERNAL). */
enum class FlowType {
    @SerializedName("1")
    INTERNAL,

    @SerializedName("2")
    EXTERNAL
}
