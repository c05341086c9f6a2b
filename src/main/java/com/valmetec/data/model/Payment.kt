package com.valmetec.data.model

import ue.c_2

/**
 * Every field defaults to null, so a Payment can be built with no arguments.
 */
data class Payment(
    @c_2("payment_type")
    val Type: String? = null,
    @c_2("payment_bank")
    val Bank: String? = null,
    @c_2("deep_link")
    val DeepLink: String? = null,
    @c_2("title")
    val Title: String? = null,
    @c_2("logo")
    val Logo: String? = null,
    @c_2("detail")
    val Detail: PaymentDetail? = null,
)
