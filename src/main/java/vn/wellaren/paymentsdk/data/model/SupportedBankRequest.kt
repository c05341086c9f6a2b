package vn.wellaren.paymentsdk.data.model

import ue.a_2
import ue.c_2

/**
 * Every field defaults to null, so callers set only what applies.
 */
data class SupportedBankRequest(

    @a_2
    @c_2("PaymentMethod")
    val paymentMethod: Int? = null,

    @a_2
    @c_2("ItemCode")
    val itemCode: String? = null,

    @a_2
    @c_2("TransactionType")
    val transactionType: Int? = null

) : BasePaymentRequest()
