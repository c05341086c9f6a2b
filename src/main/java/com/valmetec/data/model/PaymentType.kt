package com.valmetec.data.model

import ue.c_2

/**
 * Values not supplied keep these defaults, so On is true and Fee, Extra and OrderCashAmount are 0.
 */
data class PaymentType(
    @c_2("img")
    val Img: String? = null,
    @c_2("on")
    val On: Boolean = true,
    @c_2("order_number")
    val OrderNumber: String? = null,
    @c_2("order_cash_amount")
    val OrderCashAmount: Int = 0,
    @c_2("payment_type")
    val PaymentType: String? = null,
    @c_2("title")
    val Title: String? = null,
    @c_2("fee")
    val Fee: Int = 0,
    @c_2("extra")
    val Extra: Int = 0,
    @c_2("list")
    val list: ArrayList<Payment> = arrayListOf()
)
