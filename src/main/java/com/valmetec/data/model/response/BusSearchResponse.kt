package com.valmetec.data.model.response

import app.bus.BusRoute

import ue.c_2

/**
 * Data defaults to null, which is distinct from an empty route list.
 */
data class BusSearchResponse(
    @c_2("data") val data: ArrayList<BusRoute>? = null
)
