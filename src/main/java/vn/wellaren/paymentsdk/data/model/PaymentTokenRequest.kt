package vn.wellaren.paymentsdk.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** Asks the cards a user saved, proved by the token saved for the user, for the given methods. */
class PaymentTokenRequest private constructor(
    @Expose
    @SerializedName("UserID")
    val userId: String,
    @Expose
    @SerializedName("AuthToken")
    val authToken: String,
    @Expose
    @SerializedName("PaymentMethods")
    val paymentMethods: List<Int>
) : BasePaymentRequest() {

    companion object {
        fun create(uid: String, token: String, paymentMethods: List<PaymentMethod>): PaymentTokenRequest =
            PaymentTokenRequest(uid, token, paymentMethods.map { it.type })
    }
}
