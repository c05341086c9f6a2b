/*
 * Gson serializes this pre-order request from its private fields, which are only reachable through
 * serialization. Each field is nullable, and the type extends BasePaymentRequest, so any fields
 * that base class declares are serialized too.
 */
package vn.wellaren.paymentsdk.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CreatePreOrderRequest(
    @Expose
    @SerializedName("BankCode")
    private val bankCode: String? = null,
    @Expose
    @SerializedName("CheckSum")
    private val checksum: String? = null,
    @Expose
    @SerializedName("OrderInfo")
    private val orderInfo: String? = null,
    @Expose
    @SerializedName("PaymentMethod")
    private val paymentMethod: Int? = null,
    @Expose
    @SerializedName("PaymentTokenID")
    private val paymentTokenId: String? = null,
    @Expose
    @SerializedName("TokenType")
    private val tokenType: Int? = null
) : BasePaymentRequest()
