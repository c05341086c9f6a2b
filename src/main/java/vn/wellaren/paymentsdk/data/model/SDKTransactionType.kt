package vn.wellaren.paymentsdk.data.model

/** The kind of transaction the merchant starts, by its number in the gateway's requests. */
enum class SDKTransactionType(val value: Int) {
    PAYMENT(1)
}
