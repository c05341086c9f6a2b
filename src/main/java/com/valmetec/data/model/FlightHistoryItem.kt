/*
 * One recorded flight occurrence with status, carrier, airport, timing and a position track, plus
 * getters for its latest position and progress.
 */
package com.valmetec.data.model

import java.io.Serializable
import java.util.Date

class FlightHistoryItem : Serializable {
  var id: String = ""
  var number: String = ""
  var status: FStatus = FStatus()

  var aircraft: FAircraft? = null
  var airline: FAirline = FAirline()
  var airport: FAirport = FAirport()
  var live: LiveStatus? = null
  var time: FTime? = null
  var track: ArrayList<FPosition> = ArrayList()
  var updated: Date? = null

  val currentPosition: FPosition
    get() = if (track.size > 0) track.last() else FPosition()

  val progress: Int
    get() {
      // Live progress is used only when it is above zero; otherwise the status supplies it.
      if (live != null && live!!.progress > 0) {
        return live!!.progress
      }
      return status.getProgress()
    }
}
