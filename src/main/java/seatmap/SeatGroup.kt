/*
 * Gson-mapped seat group, holding a title and its seat options, with setters private to the class.
 */
package seatmap

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SeatGroup : Serializable {
    @SerializedName("title")
    var title: String? = null
        private set

    @SerializedName("seatOptions")
    var seatOptions = ArrayList<SeatOption>()
        private set
}
