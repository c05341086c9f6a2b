/*
 * Flight fare result: API key, last update time, cached marker and list of fares.
 */
package com.valmetec.data.model.response

import app.flight.model.FareData

import com.google.gson.annotations.SerializedName

data class FareResponse(
    @SerializedName("apiKey") val apiKey: String? = null,
    @SerializedName("lastUpdateTime") val lastUpdateTime: String? = null,
    @SerializedName("cached") val cached: String? = null,
    @SerializedName("listFareData") val listFareData: ArrayList<FareData>? = null
)
