package com.valmetec.data.model.response.tour

import app.model.TourDetail
import ue.c_2

/**
 * The payload sits under the "data" key and stays null when the key is absent.
 */
class GetTourDetailResponse(
    @c_2("data")
    val data: TourDetail? = null
)
