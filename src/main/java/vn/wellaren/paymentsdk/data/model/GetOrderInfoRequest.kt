/*
 * Builds the order-status query that Gson sends; the constructor is private, so create is its only
 * maker.
 */
package vn.wellaren.paymentsdk.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Asks how an order stands. keyword is what the bank's app or page handed back on return (its
 * return URL), or empty.
 */
class GetOrderInfoRequest private constructor(
    @Expose
    @SerializedName("OrderID")
    val orderCode: String?,
    @Expose
    @SerializedName("UrlReturn")
    val keyword: String?,
    @Expose
    @SerializedName("PaymentMethod")
    val paymentMethod: Int?,
    @Expose
    @SerializedName("TransactionType")
    val transactionType: Int?,
    @Expose
    @SerializedName("BankCode")
    val bankCode: String?,
    @Expose
    @SerializedName("AppCode")
    val appCode: String?,
    @Expose
    @SerializedName("ShopID")
    val shopId: String?
) : BasePaymentRequest() {

    companion object {
        /**
         * Passes each argument straight to its field. bankCode, appCode and shopId default to
         * null, so callers with no bank, app or shop pass only the first four arguments, and those
         * may be null as well.
         */
        fun create(
            orderCode: String?,
            keyword: String?,
            paymentMethod: Int?,
            transactionType: Int?,
            bankCode: String? = null,
            appCode: String? = null,
            shopId: String? = null
        ): GetOrderInfoRequest =
            GetOrderInfoRequest(orderCode, keyword, paymentMethod, transactionType, bankCode, appCode, shopId)
    }
}
