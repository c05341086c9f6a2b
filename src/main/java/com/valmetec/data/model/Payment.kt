/*
 * Gson model of one payment option, with optional bank account details nested as a PaymentDetail.
 */
package com.valmetec.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so JSON keys that are absent stay null.
 */
data class Payment(
    @SerializedName("payment_type")
    val type: String? = null,
    @SerializedName("payment_bank")
    val bank: String? = null,
    @SerializedName("deep_link")
    val deepLink: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("logo")
    val logo: String? = null,
    @SerializedName("detail")
    val detail: PaymentDetail? = null,
)
