/*
 * Builds the request that pays a pre-order by card, serialized by Gson under the names in
 * SerializedName. The constructor is private, so create is the way in. It takes the order fields
 * from the gateway's pre-order reply and the rest from the caller.
 */
package vn.wellaren.paymentsdk.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** Pays a pre-order with a card: what the payer entered, the fee quoted, and the steps asked. */
class EnrollPaymentRequest private constructor(
    @Expose
    @SerializedName("OrderID")
    val orderId: String?,
    @Expose
    @SerializedName("ItemCode")
    val itemCode: String?,
    @Expose
    @SerializedName("CashAmount")
    val cashAmount: Double,
    @Expose
    @SerializedName("PaymentMethod")
    val paymentMethod: Int,
    @Expose
    @SerializedName("FeeInfo")
    val feeInfo: String?,
    @Expose
    @SerializedName("CardInfo")
    val cardInfo: CardInfo,
    @Expose
    @SerializedName("CustomerContact")
    val customerContact: CustomerContact,
    @Expose
    @SerializedName("TokenizationInfo")
    val tokenizationInfo: TokenizationInfo,
    @Expose
    @SerializedName("TransactionType")
    val transactionType: Int,
    @Expose
    @SerializedName("AuthenticationInfo")
    val authenticationInfo: AuthenticationInfo?,
    @Expose
    @SerializedName("ProcessingInfo")
    val processingInfo: ProcessingInfo?,
    @Expose
    @SerializedName("InstallmentInfo")
    val installmentInfo: InstallmentInfo?
) : BasePaymentRequest() {

    companion object {
        /**
         * orderId, itemCode and cashAmount come from preOrder unchanged, so a reply with a null id
         * sends a null OrderID. transactionType goes out as its value number, and
         * paymentMethodType is sent as given, the number that PaymentMethod.type holds. The three
         * trailing infos may be null.
         */
        fun create(
            preOrder: CreatePreOrderResponse,
            paymentMethodType: Int,
            feeInfo: String?,
            cardInfo: CardInfo,
            customerContact: CustomerContact,
            tokenizationInfo: TokenizationInfo,
            transactionType: SDKTransactionType,
            authenticationInfo: AuthenticationInfo?,
            processingInfo: ProcessingInfo?,
            installmentInfo: InstallmentInfo?
        ): EnrollPaymentRequest = EnrollPaymentRequest(
            preOrder.orderId, preOrder.itemCode, preOrder.cashAmount, paymentMethodType, feeInfo, cardInfo,
            customerContact, tokenizationInfo, transactionType.value, authenticationInfo, processingInfo,
            installmentInfo
        )
    }
}
