/*
 * Holds in-flight progress, time and distance values, and its getters build Vietnamese display
 * text from the elapsed and remaining figures.
 */
package com.valmetec.data.model

import java.io.Serializable

class LiveStatus : Serializable {
  var live: Boolean = false
  var progress: Int = 0
  var flight_time: String = ""
  var flight_distance: Int = 0
  var duration: String = ""
  var remain_time: String = ""
  var remain_distance: Int = 0

  val flightText: String
    get() = flight_distance.toString() + " km, " + flight_time + " trước"

  val flightTextShort: String
    get() = "$flight_time trước"

  val flightRemainText: String
    get() = remain_distance.toString() + " km, trong " + remain_time

  val flightRemainTextShort: String
    get() = "Hạ cánh trong $remain_time"

}
