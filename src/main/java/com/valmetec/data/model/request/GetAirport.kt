/*
 * Holds search text sent as JSON key "q", null by default.
 */
package com.valmetec.data.model.request

import com.google.gson.annotations.SerializedName

data class GetAirport(
    @SerializedName("q")
    var search: String? = null
) : BaseModel()
