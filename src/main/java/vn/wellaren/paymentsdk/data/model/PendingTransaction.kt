package vn.wellaren.paymentsdk.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A payment left to finish outside the SDK (in a bank's app or the browser), kept in the
 * preferences until the payer comes back, so that its order can be looked up.
 */
class PendingTransaction private constructor(
    @Expose
    @SerializedName("PreOrderResponse")
    val preOrderResponse: CreatePreOrderResponse?,
    @Expose
    @SerializedName("PaymentMethodType")
    val paymentMethodType: Int,
    @Expose
    @SerializedName("AppCode")
    val appCode: String?,
    @Expose
    @SerializedName("BankCode")
    val bankCode: String?,
    @Expose
    @SerializedName("DisabledPaymentResult")
    val disabledPaymentResult: Boolean
) {
    companion object {
        fun create(
            preOrder: CreatePreOrderResponse?,
            paymentMethod: PaymentMethod,
            appCode: String? = null,
            bankCode: String? = null
        ): PendingTransaction = PendingTransaction(
            preOrder, paymentMethod.paymentMethodType, appCode, bankCode, paymentMethod.disabledPaymentResult
        )
    }
}
