package app.flight.model

import ue.c_2
import java.io.Serializable

data class PlaneInfo(
    @c_2("model") val model: String? = null,
    @c_2("manufacturer") val manufacturer: String? = null
) : Serializable {

    fun getPlaneName(): String {
        // A null part is printed as "null" by the string template.
        return "$manufacturer $model"
    }
}
