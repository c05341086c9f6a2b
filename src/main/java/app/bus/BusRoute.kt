/*
 * One bus trip mapped from JSON via Gson field names, with nested stations, company, note and
 * schedules, plus a helper that renders the duration as text.
 */
package app.bus

import com.google.gson.annotations.SerializedName
import java.util.Date

data class BusRoute(
    @SerializedName("idIndex")
    var idIndex: String? = null,
    @SerializedName("departure_place")
    var departurePlace: Int? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("from")
    var from: BusStation? = BusStation(),
    @SerializedName("to")
    var to: BusStation? = BusStation(),
    @SerializedName("duration")
    var duration: Int? = null,
    @SerializedName("distance")
    var distance: Int? = null,
    @SerializedName("departure_date")
    var departureDate: Date? = null,
    @SerializedName("departure_time")
    var departureTime: String? = null,
    @SerializedName("company")
    var company: Company? = Company(),
    @SerializedName("note")
    var note: BusNote? = null,
    @SerializedName("schedules")
    var schedules: Schedules? = Schedules()
) {

    fun formatDuration(): String {
        return try {
            // Duration is read as whole minutes, so 135 gives "2h15"; minutes are not zero-padded,
            // so 65 gives "1h5". A null duration makes !! throw, and the catch turns that into an
            // empty string.
            val hours = duration!! / 60
            val minutes = duration!!.mod(60)
            return hours.toString() + "h" + minutes
        } catch (e: Exception) {
            ""
        }
    }
}
