package vn.wellaren.paymentsdk.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The gateway's answer to an enrolled payment: the order, or what the bank still asks of the
 * payer (secureInfo: a page, a form or an OTP), or why it was refused and whether it may be retried.
 * paymentMessage is the envelope's message, put here when the reply is read.
 */
class PaymentResponse(
    @Expose
    @SerializedName("PaymentMessage")
    var paymentMessage: String? = null,
    @Expose
    @SerializedName("CanRetry")
    val canRetry: Boolean = false,
    @Expose
    @SerializedName("GroupType")
    val groupType: Int = 1,
    @Expose
    @SerializedName("TokenizationInfo")
    val tokenizationInfo: TokenizationInfo? = null,
    @Expose
    @SerializedName("CustomerEmail")
    val customerEmail: String? = null,
    @Expose
    @SerializedName("OrderID")
    val orderId: String? = null,
    @Expose
    @SerializedName("OrderXML")
    val orderXML: String? = null,
    @Expose
    @SerializedName("PaymentFee")
    val paymentFee: Double = 0.0,
    @Expose
    @SerializedName("TotalAmount")
    val totalAmount: Double = 0.0,
    @Expose
    @SerializedName("TimeLimit")
    val timeLimit: Int = 0,
    @Expose
    @SerializedName("NumberOfTransactionLimit")
    val numberOfTransactionLimit: Int = 0,
    @Expose
    @SerializedName("MoneyLimit")
    val moneyLimit: Double = 0.0,
    @Expose
    @SerializedName("AuthUrl")
    val authUrl: String? = null,
    @Expose
    @SerializedName("BankDepositCode")
    val bankDepositCode: String? = null,
    @Expose
    @SerializedName("InstallmentInfo")
    val installmentInfo: InstallmentInfo? = null,
    @Expose
    @SerializedName("SecureInfo")
    val secureInfo: SecureInfo? = null
) {

    /** What the bank's page needs: a form or cookie to load, the URLs to post to, and the page's size. */
    class SecureInfo(
        @Expose
        @SerializedName("Form")
        val form: String? = null,
        @Expose
        @SerializedName("Cookie")
        val cookie: String? = null,
        @Expose
        @SerializedName("CookieUrl")
        val cookieUrl: String? = null,
        @Expose
        @SerializedName("AuthUrl")
        val authUrl: String? = null,
        @Expose
        @SerializedName("PostFormData")
        val postFormData: Map<String, String>? = null,
        @Expose
        @SerializedName("Width")
        val width: Int = 0,
        @Expose
        @SerializedName("Height")
        val height: Int = 0,
        @Expose
        @SerializedName("OriginAuthType")
        val originAuthType: Int? = null,
        @Expose
        @SerializedName("AuthReferenceID")
        val authReferenceID: String? = null
    )
}
