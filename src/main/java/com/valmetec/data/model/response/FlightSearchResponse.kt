/*
 * Wraps a flight fare result read from the "data" key.
 */
package com.valmetec.data.model.response

import com.google.gson.annotations.SerializedName

data class FlightSearchResponse(
    @SerializedName("data") val data: FareResponse? = null
)
