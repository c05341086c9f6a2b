/*
 * Gson model of a payment order: booking, billing, total, payment choice and status, plus a nested
 * OrderResponse form.
 */
package com.valmetec.data.model

import com.google.gson.annotations.SerializedName

import vn.wellaren.order.OrderResponse

/**
 * paymentMethod is read from the session_id key. Because form has no default, there is no
 * no-argument constructor, so Gson does not run the constructor and the defaults here apply only
 * when the object is built from Kotlin.
 */
data class PaymentOrderXml(
    @SerializedName("booking_id")
    val bookingId: String = "",
    @SerializedName("session_id")
    val paymentMethod: String = "",
    @SerializedName("payment_fee")
    val paymentFee: String = "",
    @SerializedName("expired_date")
    val expiredDate: String = "",
    @SerializedName("billing_code")
    val billingCode: String = "",
    @SerializedName("grand_total")
    val grandTotal: Int = 0,
    @SerializedName("payment_type")
    val paymentType: String = "",
    @SerializedName("payment_bank")
    val paymentBank: String = "",
    @SerializedName("payment_note")
    val paymentNote: String = "",
    @SerializedName("status")
    val status: String = "",
    @SerializedName("form")
    val form: OrderResponse,
)
