/*
 * Pairs a display text with a code; FAircraft uses it as its model.
 */
package com.valmetec.data.model

import java.io.Serializable

class FADetail : Serializable {
    var text: String = ""
    var code: String = ""
}
