package vn.wellaren.paymentsdk.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Asks the fee of paying amount with a card: its bank and bank type, its first six digits
 * (cardNumber), its card code, and the installment period when there is one.
 */
class PaymentFeeRequest(
    @Expose
    @SerializedName("BankCode")
    val shopBankID: String?,
    @Expose
    @SerializedName("BankType")
    val shopBankType: Int?,
    @Expose
    @SerializedName("Amount")
    val amount: Double,
    @Expose
    @SerializedName("ItemCode")
    val sku: String?,
    @Expose
    @SerializedName("CardPrefix")
    val cardNumber: String?,
    @Expose
    @SerializedName("InstallmentPeriod")
    val installmentPeriod: Int? = null,
    @Expose
    @SerializedName("CardCode")
    val cardCode: String? = null,
    @Expose
    @SerializedName("PaymentMethod")
    val paymentType: Int? = null,
    @Expose
    @SerializedName("TransactionType")
    val paymentFlow: Int? = null,
    @Expose
    @SerializedName("ShopID")
    val additionalInfo: String? = null,
    @Expose
    @SerializedName("TokenType")
    val tokenType: Int? = null
) : BasePaymentRequest()
