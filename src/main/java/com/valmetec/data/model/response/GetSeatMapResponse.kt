package com.valmetec.data.model.response

import seatmap.SeatMap

import ue.c_2

/**
 * Status is nullable; null is distinct from false when testing it.
 */
class GetSeatMapResponse (
    @c_2("data") val data: SeatMap? = null,
    @c_2("status") val status: Boolean? = null,
)
