/*
 * Holds a booking's id, token and next value, all nullable and mutable after parsing.
 */
package com.valmetec.data.model.response

import com.google.gson.annotations.SerializedName

data class BookingShortInfo(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("token") var token: String? = null,
    @SerializedName("next") var next: String? = null
)
