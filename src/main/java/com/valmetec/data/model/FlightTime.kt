/*
 * Holds a flight's arrival and departure moments, either of which may be null.
 */
package com.valmetec.data.model

import java.io.Serializable
import java.util.Date

class FlightTime : Serializable {
  var arrival: Date? = null
  var departure: Date? = null
}
