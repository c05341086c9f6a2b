package vn.wellaren.paymentsdk.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Removes a user's saved card, proved by the token saved for the user: one card when
 * paymentTokenId is given, else all of them.
 */
class RemovePaymentTokenRequest(
    @Expose
    @SerializedName("AuthToken")
    val token: String?,
    @Expose
    @SerializedName("PaymentTokenID")
    val paymentTokenId: String? = null,
    @Expose
    @SerializedName("UserID")
    val userId: String?
) : BasePaymentRequest()
