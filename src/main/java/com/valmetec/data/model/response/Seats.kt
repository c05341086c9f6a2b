/*
 * Holds one seat read from the seat-map JSON, with its grid row and column, availability, fare and
 * display values.
 */
package com.valmetec.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so a key missing from the JSON stays null.
 */
data class Seats(

  @SerializedName("seat_type")
  var seatType: Int? = null,
  @SerializedName("seat_number")
  var seatNumber: Int? = null,
  @SerializedName("seat_code")
  var seatCode: String? = null,
  @SerializedName("row_num")
  var rowNum: Int? = null,
  @SerializedName("col_num")
  var colNum: Int? = null,
  @SerializedName("is_available")
  var isAvailable: Boolean? = null,
  @SerializedName("seat_group")
  var seatGroup: String? = null,
  @SerializedName("fare")
  var fare: Int? = null,
  @SerializedName("seat_color")
  var seatColor: String? = null,
  @SerializedName("seat_value")
  var seatValue: String? = null

)
