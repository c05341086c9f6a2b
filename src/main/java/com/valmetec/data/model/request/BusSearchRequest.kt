package com.valmetec.data.model.request

import ue.c_2

/**
 * Defaults describe one adult and no children or infants; both route codes start empty.
 */
data class BusSearchRequest(
    @c_2("departureDate") var departureDate: String? = "",
    @c_2("adultCount") var adultCount: Int = 1,
    @c_2("childCount") var childCount: Int = 0,
    @c_2("infantCount") var infantCount: Int = 0,
    @c_2("originCode") var originCode: String = "",
    @c_2("destinationCode") var destinationCode: String = "",
) :BaseModel()
