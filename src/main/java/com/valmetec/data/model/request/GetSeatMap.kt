package com.valmetec.data.model.request

import json.JsonKey

/**
 * Same shape as GetAddOnRequest: "flightKey" defaults to an empty string rather than null.
 */
data class GetSeatMap(
    @JsonKey("flightKey")
    var flightKey: String = ""
) : BaseModel()
