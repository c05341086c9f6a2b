/*
 * Carries a seat map under "data" with a nullable status flag.
 */
package com.valmetec.data.model.response

import seatmap.SeatMap

import com.google.gson.annotations.SerializedName

class GetSeatMapResponse (
    @SerializedName("data") val data: SeatMap? = null,
    @SerializedName("status") val status: Boolean? = null,
)
