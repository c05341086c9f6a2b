/*
 * Carries the airport groups read from the "data" key.
 */
package com.valmetec.data.model.response

import com.valmetec.data.model.AirportGroup

import com.google.gson.annotations.SerializedName

class GetAirportResponse(
    @SerializedName("data") val data: List<AirportGroup>?=null
)
