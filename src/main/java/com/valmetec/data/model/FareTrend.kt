/*
 * A per-date fare summary: result count, lowest price and lowest adult price.
 */
package com.valmetec.data.model

import aircraft.svg.TimestampHolder

class FareTrend {
  var date: TimestampHolder? = null
  var count: Int = 0
  var min_price: Int = 0
  var min_adult_price: Int = 0
}
