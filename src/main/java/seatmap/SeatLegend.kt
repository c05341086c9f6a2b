/*
 * Gson-mapped legend entry: a hex color without "#" and its caption.
 */
package seatmap

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SeatLegend : Serializable {
    @SerializedName("color")
    var color = "A9A9A9"

    @SerializedName("text")
    var text: String = ""
}
