package com.valmetec.data.model.request

import json.JsonKey

/**
 * The property is named search, but it is written under the JSON key "q".
 */
data class GetAirport(
    @JsonKey("q")
    var search: String? = null
) : BaseModel()
