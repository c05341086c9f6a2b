package vn.wellaren.paymentsdk.data.model

/** A card field a bank may ask for; flag is its bit in CardSetting.bankSettings and requiredBankSettings. */
enum class InputField(val flag: Int) {
    CARD_HOLDER_NAME(1),
    CARD_ISSUANCE_DATE(2),
    CARD_EXPIRATION_DATE(4),
    CARD_CVV(8)
}
