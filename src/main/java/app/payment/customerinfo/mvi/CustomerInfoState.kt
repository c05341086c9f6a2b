package app.payment.customerinfo.mvi

import vn.wellaren.paymentsdk.data.model.CardInfo
import vn.wellaren.paymentsdk.data.model.CreatePreOrderResponse
import vn.wellaren.paymentsdk.data.model.CustomerContact
import vn.wellaren.paymentsdk.data.model.TokenizationInfo

/**
 * The customer-info screen: the order and saved card it pays for, and the phone and email typed
 * with their checks. An empty email is valid, so only the phone starts invalid.
 */
data class CustomerInfoState(
    val preOrderResponse: CreatePreOrderResponse? = null,
    val cardInfo: CardInfo? = null,
    val tokenizationInfo: TokenizationInfo? = null,
    val phone: String = "",
    val email: String = "",
    val isPhoneValid: Boolean = false,
    val isEmailValid: Boolean = true
) {
    /** The contact that goes with the payment, made from the phone and email of this state. */
    val contact: Lazy<CustomerContact> = lazy { CustomerContact(email = email, phone = phone) }

    companion object {
        fun initial() = CustomerInfoState()
    }
}
