/*
 * Holds one booking's order data as parsed by Gson, with each property bound to its JSON key
 * through @SerializedName, covering amounts, status, session and contact details.
 */
package com.valmetec.data.model

import com.google.gson.annotations.SerializedName

/**
 * Keys missing from the JSON keep these defaults: an empty bookingId, zero amounts and null for
 * everything else.
 */
data class OrderInfo(
        @SerializedName("id") val bookingId: String = "",
        @SerializedName("type") val type: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("subtitle") val subtitle: String? = null,
        @SerializedName("status") val status: String? = null,
        @SerializedName("on_payment") val onPayment: Boolean? = null,
        @SerializedName("order_cash_amount") val orderCashAmount: Int = 0,
        @SerializedName("grand_total") val grandTotal: Int = 0,
        @SerializedName("session_id") val sessionId: String? = null,
        @SerializedName("timeLimit") val timeLimit: String? = null,
        @SerializedName("contact") val contact: Contact? = null
)
