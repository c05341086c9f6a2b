/*
 * Serializable seat option holding a string value, display text and integer price.
 */
package com.valmetec.data.model

import java.io.Serializable

class SeatInfo : Serializable {
    var value: String = ""
    var text: String = ""
    var price: Int = 0
}
