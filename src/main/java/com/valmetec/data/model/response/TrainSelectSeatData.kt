package com.valmetec.data.model.response

import ue.JsonKey

/**
 * Unlike the other fields, timeLimit is non-null and defaults to "".
 */
data class TrainSelectSeatData(
    @field:JsonKey("status")
    var status: Int? = null,

    @field:JsonKey("message")
    var message: String? = null,

    @field:JsonKey("duration")
    var duration: Int? = null,

    @field:JsonKey("time_limit")
    var timeLimit: String = ""
)
