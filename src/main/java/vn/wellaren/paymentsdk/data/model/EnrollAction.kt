package vn.wellaren.paymentsdk.data.model

import com.google.gson.annotations.SerializedName

/** A step the gateway is asked to take with an enrolled payment. */
enum class EnrollAction {
    @SerializedName("CONSUMER_AUTHENTICATION")
    CONSUMER_AUTHENTICATION,

    @SerializedName("VALIDATE_CONSUMER_AUTHENTICATION")
    VALIDATE_CONSUMER_AUTHENTICATION,

    @SerializedName("TOKEN_CREATE")
    TOKEN_CREATE
}
