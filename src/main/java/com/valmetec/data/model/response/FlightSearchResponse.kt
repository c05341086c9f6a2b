package com.valmetec.data.model.response

import ue.c_2

/**
 * Data defaults to null, so reaching fares needs two null checks.
 */
data class FlightSearchResponse(
    @c_2("data") val data: FareResponse? = null
)
