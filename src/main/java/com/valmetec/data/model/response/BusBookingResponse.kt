package com.valmetec.data.model.response

import ue.c_2

/**
 * Both fields default to null; check data before reading its id.
 */
data class BusBookingResponse(
    @c_2("data") val data: BookingShortInfo? = null,
    @c_2("message") val message: String? = null
)
