/*
 * Carries one flight key, serialized under "flightKey", empty by default.
 */
package com.valmetec.data.model.request

import com.google.gson.annotations.SerializedName

data class GetAddOnRequest(
    @SerializedName("flightKey")
    var flightKey: String = ""
) : BaseModel()
