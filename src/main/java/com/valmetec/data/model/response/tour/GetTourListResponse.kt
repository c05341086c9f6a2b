/*
 * Gson-mapped response whose optional "data" field holds a list of TourSummary items, or null when
 * the field is absent.
 */
package com.valmetec.data.model.response.tour

import app.model.TourSummary
import com.google.gson.annotations.SerializedName

class GetTourListResponse(
    @SerializedName("data")
    val data: List<TourSummary>? = null
)
