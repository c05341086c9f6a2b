package com.valmetec.data.model.response

import app.flight.model.FareData

import ue.c_2

/**
 * All four fields default to null, including the fare list.
 */
data class FareResponse(
    @c_2("apiKey") val apiKey: String? = null,
    @c_2("lastUpdateTime") val lastUpdateTime: String? = null,
    @c_2("cached") val cached: String? = null,
    @c_2("listFareData") val listFareData: ArrayList<FareData>? = null
)
