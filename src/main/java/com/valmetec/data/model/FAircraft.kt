/*
 * Aircraft identity: an optional model detail plus registration and hex strings.
 */
package com.valmetec.data.model

import java.io.Serializable

class FAircraft : Serializable {
    var model: FADetail? = null
    var registration: String = ""
    var hex: String = ""
}
