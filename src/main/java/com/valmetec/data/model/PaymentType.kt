package com.valmetec.data.model

import com.google.gson.annotations.SerializedName

/**
 * Values not supplied keep these defaults, so on is true and fee, extra and orderCashAmount are 0.
 */
data class PaymentType(
    @SerializedName("img")
    val img: String? = null,
    @SerializedName("on")
    val on: Boolean = true,
    @SerializedName("order_number")
    val orderNumber: String? = null,
    @SerializedName("order_cash_amount")
    val orderCashAmount: Int = 0,
    @SerializedName("payment_type")
    val paymentType: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("fee")
    val fee: Int = 0,
    @SerializedName("extra")
    val extra: Int = 0,
    @SerializedName("list")
    val list: ArrayList<Payment> = arrayListOf()
)
