/*
 * Holds an aircraft's manufacturer and model as mapped by Gson, and joins them with a space into
 * one display name.
 */
package app.flight.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PlaneInfo(
    @SerializedName("model") val model: String? = null,
    @SerializedName("manufacturer") val manufacturer: String? = null
) : Serializable {

    fun getPlaneName(): String {
        return "$manufacturer $model"
    }
}
