/*
 * Search criteria for flights, sent as JSON along with the inherited BaseModel fields.
 */
package com.valmetec.data.model.request

import com.google.gson.annotations.SerializedName

/**
 * Defaults describe a one-way search for one adult. copy() rebuilds BaseModel with fresh defaults
 * instead of carrying over the original's inherited values.
 */
data class FlightSearchRequest (
    @SerializedName("isRoundTrip") var isRoundTrip: Boolean? = false,
    @SerializedName("departureDate") var departureDate: String? = "",
    @SerializedName("returnDate") var returnDate: String? = "",
    @SerializedName("adultCount") var adultCount: Int = 1,
    @SerializedName("childCount") var childCount: Int? = 0,
    @SerializedName("infantCount") var infantCount: Int? = 0,
    @SerializedName("originCode") var originCode: String = "",
    @SerializedName("destinationCode") var destinationCode: String = "",
) :BaseModel()
