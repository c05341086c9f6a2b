/*
 * Gson-mapped response whose optional "data" field holds one TourDetail, or null when the field is
 * absent.
 */
package com.valmetec.data.model.response.tour

import app.model.TourDetail
import com.google.gson.annotations.SerializedName

class GetTourDetailResponse(
    @SerializedName("data")
    val data: TourDetail? = null
)
