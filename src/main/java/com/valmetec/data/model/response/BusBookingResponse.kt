/*
 * Wraps the short booking info under the "data" key, with an optional message.
 */
package com.valmetec.data.model.response

import com.google.gson.annotations.SerializedName

data class BusBookingResponse(
    @SerializedName("data") val data: BookingShortInfo? = null,
    @SerializedName("message") val message: String? = null
)
