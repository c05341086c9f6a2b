/*
 * Origin and destination locations, each created eagerly so neither starts null.
 */
package com.valmetec.data.model

import java.io.Serializable

class FAirport : Serializable {
    var origin = Location()
    var destination = Location()
}
