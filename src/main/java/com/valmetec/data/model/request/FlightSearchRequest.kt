package com.valmetec.data.model.request

import ue.c_2

/**
 * Defaults describe a one-way trip for one adult; returnDate starts empty whatever isRoundTrip
 * holds.
 */
data class FlightSearchRequest (
    @c_2("isRoundTrip") var isRoundTrip: Boolean? = false,
    @c_2("departureDate") var departureDate: String? = "",
    @c_2("returnDate") var returnDate: String? = "",
    @c_2("adultCount") var adultCount: Int = 1,
    @c_2("childCount") var childCount: Int? = 0,
    @c_2("infantCount") var infantCount: Int? = 0,
    @c_2("originCode") var originCode: String = "",
    @c_2("destinationCode") var destinationCode: String = "",
) :BaseModel()
