package com.valmetec.data.model.request

import json.JsonKey

/**
 * Sends the flight under JSON key "flightKey"; it defaults to an empty string, not null.
 */
data class GetAddOnRequest(
    @JsonKey("flightKey")
    var flightKey: String = ""
) : BaseModel()
