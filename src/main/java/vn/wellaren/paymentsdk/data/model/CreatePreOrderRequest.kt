package vn.wellaren.paymentsdk.data.model

import ue.a_2
import ue.c_2

/**
 * All fields are private and default to null, so any of them may be omitted at construction.
 */
data class CreatePreOrderRequest(
    @a_2
    @c_2("BankCode")
    private val bankCode: String? = null,
    @a_2
    @c_2("CheckSum")
    private val checksum: String? = null,
    @a_2
    @c_2("OrderInfo")
    private val orderInfo: String? = null,
    @a_2
    @c_2("PaymentMethod")
    private val paymentMethod: Int? = null,
    @a_2
    @c_2("PaymentTokenID")
    private val paymentTokenId: String? = null,
    @a_2
    @c_2("TokenType")
    private val tokenType: Int? = null
) : BasePaymentRequest()
