package vn.wellaren.paymentsdk.data.model

/** The method picked in the select sheet, with the saved card, bank or app picked in it. */
class SelectPaymentMethodResponse(
    val paymentMethod: PaymentMethod,
    val tokenWrapper: TokenWrapper? = null,
    val bankWrapper: Bank? = null,
    val appWrapper: AppWrapper? = null
)
