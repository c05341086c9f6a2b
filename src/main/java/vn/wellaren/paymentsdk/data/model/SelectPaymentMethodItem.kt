package vn.wellaren.paymentsdk.data.model

/** What is picked inside a method in the select sheet: a saved card, a bank, an app, or nothing. */
sealed class SelectPaymentMethodItem {
    class ItemToken(val token: PaymentToken) : SelectPaymentMethodItem()

    class ItemBank(val bank: Bank) : SelectPaymentMethodItem()

    class ItemApp(val app: SupportedApp) : SelectPaymentMethodItem()

    object Empty : SelectPaymentMethodItem()
}
