/*
 * Carries a non-null flight key under "flightKey", empty by default.
 */
package com.valmetec.data.model.request

import com.google.gson.annotations.SerializedName

data class GetSeatMap(
    @SerializedName("flightKey")
    var flightKey: String = ""
) : BaseModel()
