package com.valmetec.data.model.response

import ue.JsonKey

/**
 * Selected is non-null and defaults to false; mutating fields changes equals and hashCode of this
 * data class.
 */
data class StationPoints(
    @JsonKey("point_id")
    var pointId: Int? = null,

    @JsonKey("name")
    var name: String? = null,

    @JsonKey("address")
    var address: String? = null,

    @JsonKey("time")
    var time: String? = null,

    @JsonKey("real_time")
    var realTime: String? = null,

    @JsonKey("location")
    var location: String? = null,

    @JsonKey("selected")
    var selected: Boolean = false
)
