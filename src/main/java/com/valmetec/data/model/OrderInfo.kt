package com.valmetec.data.model

import ue.c_2

/**
 * bookingId defaults to an empty string and both amounts to zero, so these are never null; every
 * other field may be null.
 */
data class OrderInfo(
        @c_2("id") val bookingId: String = "",
        @c_2("type") val type: String? = null,
        @c_2("title") val title: String? = null,
        @c_2("subtitle") val subtitle: String? = null,
        @c_2("status") val status: String? = null,
        @c_2("on_payment") val onPayment: Boolean? = null,
        @c_2("order_cash_amount") val orderCashAmount: Int = 0,
        @c_2("grand_total") val grandTotal: Int = 0,
        @c_2("session_id") val sessionId: String? = null,
        @c_2("timeLimit") val timeLimit: String? = null,
        @c_2("contact") val contact: Contact? = null
)
