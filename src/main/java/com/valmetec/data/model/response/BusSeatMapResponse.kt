package com.valmetec.data.model.response

import ue.c_2

/**
 * Data defaults to null; callers must check it before reading seats.
 */
data class BusSeatMapResponse(
    @c_2("data") val data: BusSeatMapInfo? = null
)
