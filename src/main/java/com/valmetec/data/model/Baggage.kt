/*
 * Serializable, mutable baggage option with an integer value, label text and price.
 */
package com.valmetec.data.model

import java.io.Serializable

class Baggage : Serializable {
    var value: Int = 0
    var text: String = ""
    var price: Int = 0
}
