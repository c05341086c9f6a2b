/*
 * Pairs a flight's summary meta with its history entries and derives a logo name.
 */
package com.valmetec.data.model

import java.io.Serializable
import java.util.Locale

class FlightHistory : Serializable {
  var meta: FlightHistoryMeta? = null
  var history: List<FlightHistoryItem> = ArrayList()

  val airlineLogo: String
    get() {
      try {
        // For example, flight "VN123" gives "logo_vn"; a null meta or a code shorter than two
        // characters falls back to "logo_trans".
        return "logo_" + meta!!.flight.substring(0, 2).lowercase(Locale.ROOT)
      } catch (e: Exception) {
        e.printStackTrace()
        return "logo_trans"
      }

    }
}
