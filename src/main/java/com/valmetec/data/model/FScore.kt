package com.valmetec.data.model

import java.io.Serializable

/**
 * max_delaytime is held as text, not a number; total starts at zero.
 */
class FScore : Serializable {
    var total: Int = 0
    var max_delaytime: String = ""
}
