/*
 * Wraps the list of bus routes found, read from the "data" key.
 */
package com.valmetec.data.model.response

import app.bus.BusRoute

import com.google.gson.annotations.SerializedName

data class BusSearchResponse(
    @SerializedName("data") val data: ArrayList<BusRoute>? = null
)
