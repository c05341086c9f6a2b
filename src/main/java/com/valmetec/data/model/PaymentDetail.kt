package com.valmetec.data.model

import ue.c_2

/**
 * All fields are optional and default to null.
 */
data class PaymentDetail(
    @c_2("branch")
    val Branch: String? = null,
    @c_2("account_name")
    val AccountName: String? = null,
    @c_2("account_number")
    val AccountNumber: String? = null
)
