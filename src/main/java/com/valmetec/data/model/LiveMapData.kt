/*
 * Holds an integer stats value and a list of flight positions.
 */
package com.valmetec.data.model

import java.io.Serializable

class LiveMapData : Serializable {
  var stats: Int = 0
  var flights: ArrayList<FPosition> = ArrayList()
}
