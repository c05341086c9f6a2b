/*
 * Search criteria for bus trips: date, passenger counts and route codes, sent along with the
 * inherited BaseModel fields.
 */
package com.valmetec.data.model.request

import com.google.gson.annotations.SerializedName

/**
 * Counts default to one adult and no children or infants.
 */
data class BusSearchRequest(
    @SerializedName("departureDate") var departureDate: String? = "",
    @SerializedName("adultCount") var adultCount: Int = 1,
    @SerializedName("childCount") var childCount: Int = 0,
    @SerializedName("infantCount") var infantCount: Int = 0,
    @SerializedName("originCode") var originCode: String = "",
    @SerializedName("destinationCode") var destinationCode: String = "",
) :BaseModel()
