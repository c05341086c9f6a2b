/*
 * Holds one date's fare count, lowest prices and matching flight details.
 */
package com.valmetec.data.model

import aircraft.svg.TimestampHolder

class FareRange {
  var date: TimestampHolder? = null
  var count: Int = 0
  var min_price: Int = 0
  var min_adult_price: Int = 0
  var flight_detail: List<Flight>? = ArrayList()
}
