package com.valmetec.data.model.response

import com.valmetec.data.model.AirportGroup

import ue.c_2

/**
 * Data defaults to null, which is distinct from an empty group list.
 */
class GetAirportResponse(
    @c_2("data") val data: List<AirportGroup>?=null
)
