/*
 * Holds one icon and title pair for a tour and maps the icon to a name with the faw_ prefix.
 */
package app.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class TourSubInfo(
    @field:SerializedName("icon") val icon: String? = null,
    @field:SerializedName("title") val title: String? = null
) : Serializable {

    val iconClass: String
        get() {
            // A null icon gives "faw_dot-circle"; "fa-clock-o" becomes "faw_clock" and "fa-bus"
            // becomes "faw_bus".
            val iconClass = icon ?: return "faw_dot-circle"
            return "faw_" + iconClass.replace("fa-", "").replace("clock-o", "clock")
        }

    override fun toString(): String {
        return "TourSubInfo(icon=$icon, title=$title)"
    }
}
