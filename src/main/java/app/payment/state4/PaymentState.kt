package app.payment.state4

import android.graphics.Bitmap
import cardutils.CardValidator
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.CardInfo
import vn.wellaren.paymentsdk.data.model.CardSetting
import vn.wellaren.paymentsdk.data.model.CreatePreOrderResponse
import vn.wellaren.paymentsdk.data.model.InputCardField
import vn.wellaren.paymentsdk.data.model.InputField
import vn.wellaren.paymentsdk.data.model.PaymentMethod

/**
 * The installment form: the method and pre-order it pays, the banks with their logos and BIN index,
 * the bank the card number matched, what the user typed and whether each field is valid.
 * dismiss is the expiry date's validity and pay the issue date's; feeEnabled is false once the card
 * turns out to be one the SDK can't take itself (it then goes to the browser).
 */
data class PaymentState(
    val orderResponse: CreatePreOrderResponse? = null,
    val paymentMethod: PaymentMethod? = null,
    val inputFields: List<InputCardField> = emptyList(),
    val banks: List<Pair<Bank, Bitmap?>> = emptyList(),
    val cache: HashMap<String, Pair<Int, CardSetting>> = hashMapOf(),
    val selectedBank: Pair<Bank, Bitmap?>? = null,
    val period: String = "",
    val periods: List<String> = emptyList(),
    val feeEnabled: Boolean = false,
    val cardNumber: String = "",
    val cardName: String = "",
    val cardNameValid: Boolean = false,
    val issueDate: String = "",
    val pay: Boolean = false,
    val expiryDate: String = "",
    val dismiss: Boolean = false,
    val cvv: String = "",
    val cvvValid: Boolean = false,
    val phone: String = "",
    val phoneValid: Boolean = false,
    val email: String = "",
    val emailValid: Boolean = false
) {
    val preOrderResponse: CreatePreOrderResponse? get() = orderResponse
    val method: PaymentMethod? get() = paymentMethod
    val paymentInfo: PaymentMethod get() = requireNotNull(paymentMethod)
    val bank: Pair<Bank, Bitmap?>? get() = selectedBank
    val bankLogo: Pair<Bank, Bitmap?>? get() = selectedBank
    val cardHolderName: String get() = cardName
    val cardHolderNameValid: Boolean get() = cardNameValid
    val expiry: String get() = expiryDate
    val expiryDateValid: Boolean get() = dismiss
    val issueDateValid: Boolean get() = pay
    val cardValid: Boolean get() = feeEnabled

    /** Whether the number has one of the lengths the matched bank's card setting allows ("16" or "16,19"). */
    fun isCardNumberComplete(): Boolean {
        val lengths = selectedBank?.first?.cardSettings?.firstOrNull()?.cardNumberLength.orEmpty()
            .replace(" ", "").split(",").mapNotNull { it.toIntOrNull() }
        return if (lengths.isEmpty()) cardNumber.length == 16 || cardNumber.length == 19 else cardNumber.length in lengths
    }

    fun isCardNumberValid(): Boolean = isCardNumberComplete()

    /** A bank was found for the card number's BIN. */
    fun isCardNumberSupported(): Boolean = selectedBank != null

    /** The number passes the Luhn check. */
    fun isCardNumberCorrect(): Boolean = CardValidator.CardNumberRules.isValid(cardNumber)

    fun isCardNumberAccepted(): Boolean = isCardNumberSupported() && isCardNumberCorrect() && isCardNumberValid()

    /** The card as it goes to the gateway: only the fields the bank asks for are filled. */
    fun cardInfo(): CardInfo {
        val fields = inputFields.map { it.inputField }
        return CardInfo.Builder()
            .bankCode(selectedBank?.first?.bankCode.orEmpty())
            .cardNumber(cardNumber)
            .cardHolderName(if (InputField.CARD_HOLDER_NAME in fields) cardName else "")
            .issuanceDate(if (InputField.CARD_ISSUANCE_DATE in fields) issueDate else "")
            .expirationDate(if (InputField.CARD_EXPIRATION_DATE in fields) expiryDate else "")
            .cvv(if (InputField.CARD_CVV in fields) cvv else "")
            .cardType(selectedBank?.first?.cardSettings?.firstOrNull()?.bankType ?: 0)
            .build()
    }

    companion object {
        fun initial() = PaymentState()
    }
}
