/*
 * Summarises a flight's history with its code, logo, score, total and three FScore groups.
 */
package com.valmetec.data.model

import java.io.Serializable

class FlightHistoryMeta : Serializable {
  var flight: String = ""
  var logo: String = ""
  var score: Float = 0.toFloat()
  var total: Int = 0
  var green: FScore? = null
  var red: FScore? = null
  var yellow: FScore? = null
}
