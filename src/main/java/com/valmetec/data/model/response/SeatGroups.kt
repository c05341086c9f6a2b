/*
 * Describes one coach from the seat map: its number, name, row and column counts, and the seats
 * placed on it.
 */
package com.valmetec.data.model.response

import com.google.gson.annotations.SerializedName

data class SeatGroups(
    @SerializedName("coach_num")
    var coachNum: Int? = null,
    @SerializedName("coach_name")
    var coachName: String? = null,
    @SerializedName("num_rows")
    var numRows: Int? = null,
    @SerializedName("num_cols")
    var numCols: Int? = null,
    @SerializedName("seats")
    var seats: ArrayList<Seats> = arrayListOf()
)
