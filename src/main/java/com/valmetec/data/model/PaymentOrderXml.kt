package com.valmetec.data.model

import ue.c_2

import vn.wellaren.order.b_2

/**
 * Every field except form has a default, so form must always be supplied. paymentMethod is tagged
 * with the session_id key.
 */
data class PaymentOrderXml(
    @c_2("booking_id")
    val bookingId: String = "",
    @c_2("session_id")
    val paymentMethod: String = "",
    @c_2("payment_fee")
    val paymentFee: String = "",
    @c_2("expired_date")
    val expiredDate: String = "",
    @c_2("billing_code")
    val billingCode: String = "",
    @c_2("grand_total")
    val grandTotal: Int = 0,
    @c_2("payment_type")
    val paymentType: String = "",
    @c_2("payment_bank")
    val paymentBank: String = "",
    @c_2("payment_note")
    val paymentNote: String = "",
    @c_2("status")
    val status: String = "",
    @c_2("form")
    val form: b_2,
)
