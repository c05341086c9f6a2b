/*
 * Airline code, name and logo string, all empty by default.
 */
package com.valmetec.data.model

import java.io.Serializable

class FAirline : Serializable {
    var code: String = ""
    var name: String = ""
    var logo: String = ""
}
