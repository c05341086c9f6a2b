package com.valmetec.data.model.response

import ue.JsonKey

/**
 * Only seats is non-null, defaulting to empty; coach and grid sizes may be null.
 */
data class SeatGroups(
    @JsonKey("coach_num")
    var coachNum: Int? = null,
    @JsonKey("coach_name")
    var coachName: String? = null,
    @JsonKey("num_rows")
    var numRows: Int? = null,
    @JsonKey("num_cols")
    var numCols: Int? = null,
    @JsonKey("seats")
    var seats: ArrayList<Seats> = arrayListOf()
)
