package app.bus

import ue.c_2
import java.util.Date

data class BusRoute(
    @c_2("idIndex")
    var idIndex: String? = null,
    @c_2("departure_place")
    var departurePlace: Int? = null,
    @c_2("name")
    var name: String? = null,
    @c_2("from")
    var from: BusStation? = BusStation(),
    @c_2("to")
    var to: BusStation? = BusStation(),
    @c_2("duration")
    var duration: Int? = null,
    @c_2("distance")
    var distance: Int? = null,
    @c_2("departure_date")
    var departureDate: Date? = null,
    @c_2("departure_time")
    var departureTime: String? = null,
    @c_2("company")
    var company: Company? = Company(),
    @c_2("note")
    var note: BusNote? = null,
    @c_2("schedules")
    var schedules: Schedules? = Schedules()
) {

    /**
     * Minutes are not zero-padded: 125 gives "2h5" and 135 gives "2h15". A null duration throws
     * inside the try and yields "".
     */
    fun formatDuration(): String {
        return try {
            val hours = duration!! / 60
            val minutes = duration!!.mod(60)
            return hours.toString() + "h" + minutes
        } catch (e: Exception) {
            ""
        }
    }
}
