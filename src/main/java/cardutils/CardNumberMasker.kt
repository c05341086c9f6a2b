package cardutils

import vn.wellaren.paymentsdk.data.model.CardSetting

/**
 * Card number helpers: the masked form shown after a payment, and the comma-separated BIN lists of
 * a bank's card settings (identificationNumber: the BINs it takes; banNumber: the BINs it refuses).
 */
object CardNumberMasker {

    /** Keeps the first six and last four digits and stars the rest: 9704361234567890 → 970436******7890. */
    fun mask(cardNumber: String): String {
        val digits = cardNumber.filter { it.isDigit() }
        if (digits.length <= 10) return digits
        return digits.take(6) + "*".repeat(digits.length - 10) + digits.takeLast(4)
    }

    /** "970436, 970415," gives [970436, 970415]; blank entries and a null list give none. */
    fun splitIdentificationNumber(identificationNumber: String?): List<String> =
        identificationNumber.orEmpty().split(",").map { it.trim() }.filter { it.isNotEmpty() }

    object IdentificationSplitter {

        fun split(identificationNumber: String?): List<String> = splitIdentificationNumber(identificationNumber)

        /** True when the card number starts with one of the BINs this setting takes. */
        fun matches(setting: CardSetting, cardNumber: String): Boolean =
            split(setting.identificationNumber).any { cardNumber.startsWith(it) }

        /** True when the card number starts with one of the BINs this setting refuses. */
        fun matches(cardNumber: String, setting: CardSetting?): Boolean =
            split(setting?.banNumber).any { cardNumber.startsWith(it) }
    }
}
