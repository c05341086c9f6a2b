/*
 * Holds one named point with its id, address, time strings, location text and a selected flag.
 */
package com.valmetec.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * Only selected is a non-null Boolean, which falls back to false when its key is absent.
 */
data class StationPoints(
    @SerializedName("point_id")
    var pointId: Int? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("address")
    var address: String? = null,

    @SerializedName("time")
    var time: String? = null,

    @SerializedName("real_time")
    var realTime: String? = null,

    @SerializedName("location")
    var location: String? = null,

    @SerializedName("selected")
    var selected: Boolean = false
)
