/*
 * Passenger titles, each carrying display text, usable inside Java-serialized objects.
 */
package com.valmetec.data.model

import java.io.Serializable

enum class PassengerTitle(val text: String) : Serializable {
    MR("Ông"),
    MRS("Bà"),
    MSTR("Bé trai"),
    MISS("Bé gái"),
    NONE("");
}
