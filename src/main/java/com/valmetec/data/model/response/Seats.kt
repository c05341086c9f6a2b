package com.valmetec.data.model.response

import ue.JsonKey

/**
 * Every field is nullable, so a null isAvailable is neither true nor false and callers must pick a
 * meaning.
 */
data class Seats(

  @JsonKey("seat_type")
  var seatType: Int? = null,
  @JsonKey("seat_number")
  var seatNumber: Int? = null,
  @JsonKey("seat_code")
  var seatCode: String? = null,
  @JsonKey("row_num")
  var rowNum: Int? = null,
  @JsonKey("col_num")
  var colNum: Int? = null,
  @JsonKey("is_available")
  var isAvailable: Boolean? = null,
  @JsonKey("seat_group")
  var seatGroup: String? = null,
  @JsonKey("fare")
  var fare: Int? = null,
  @JsonKey("seat_color")
  var seatColor: String? = null,
  @JsonKey("seat_value")
  var seatValue: String? = null

)
