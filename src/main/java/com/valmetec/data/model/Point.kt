/*
 * Serializable holder pairing an integer value with its display text.
 */
package com.valmetec.data.model

import java.io.Serializable

class Point : Serializable {
    var value: Int = 0
    var text: String = ""
}
