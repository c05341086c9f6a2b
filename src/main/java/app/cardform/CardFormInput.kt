package app.cardform

/**
 * Whether each field of the card form is valid, as the presenter combines the field checks; a form
 * fills only the fields it has (issue date for a domestic card, CVV for a credit card).
 */
data class CardFormInput(
    val holderName: Boolean = false,
    val issueDate: Boolean = false,
    val expiryDate: Boolean = false,
    val cvv: Boolean = false,
    val isPhoneValid: Boolean = false,
    val isEmailValid: Boolean = false
)
