/*
 * Gson-mapped seat-selection result carrying a status code, message, duration and time limit.
 */
package com.valmetec.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * Unlike the other three properties, timeLimit is non-null and defaults to an empty string.
 */
data class TrainSelectSeatData(
    @field:SerializedName("status")
    var status: Int? = null,

    @field:SerializedName("message")
    var message: String? = null,

    @field:SerializedName("duration")
    var duration: Int? = null,

    @field:SerializedName("time_limit")
    var timeLimit: String = ""
)
