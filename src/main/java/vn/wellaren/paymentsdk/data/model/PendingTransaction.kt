package vn.wellaren.paymentsdk.data.model

/**
 * A payment left to finish outside the SDK (in a bank's app or the browser), kept until the payer
 * comes back so that its order can be looked up.
 */
class PendingTransaction private constructor(
    val preOrderResponse: CreatePreOrderResponse?,
    val paymentMethodType: Int,
    val appCode: String?,
    val bankCode: String?,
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
