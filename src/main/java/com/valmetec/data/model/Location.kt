/*
 * Holds a place's optional coordinates plus its city, code and time zone strings.
 */
package com.valmetec.data.model

import java.io.Serializable

class Location : Serializable {
  var latitude: Float? = null
  var longitude: Float? = null
  var city: String = ""
  var code: String = ""
  var tz: String = ""
}
