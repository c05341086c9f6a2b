/*
 * Serializable, mutable add-on record; type defaults to SEAT, price to zero, and strings to empty
 * or null.
 */
package com.valmetec.data.model

import java.io.Serializable

class AddOnInfo : Serializable {
    var type: AddOnType = AddOnType.SEAT
    var description: String? = null
    var image: String? = null
    var value: String = ""
    var text: String = ""
    var price: Int = 0
}
