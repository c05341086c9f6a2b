package com.valmetec.data.model.response

import ue.c_2

/**
 * All fields are nullable and mutable; callers must check each before use.
 */
data class BookingShortInfo(
    @c_2("id") var id: Int? = null,
    @c_2("token") var token: String? = null,
    @c_2("next") var next: String? = null
)
