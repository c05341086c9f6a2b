package com.valmetec.data.model.response.tour

import app.model.TourSummary
import ue.c_2

/**
 * The tour list sits under the "data" key and is null, not empty, when the key is absent.
 */
class GetTourListResponse(
    @c_2("data")
    val data: List<TourSummary>? = null
)
