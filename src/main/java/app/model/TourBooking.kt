package app.model

import java.io.Serializable

import ue.c_2

/**
 * Both location lists hold untyped elements and default to empty, so they are never null when
 * defaults apply.
 */
data class TourBooking(
    @field:c_2("item") val item: TourItem? = null,
    @field:c_2("tourInfo") val tourInfo: TourInfo? = null,
    @field:c_2("departureDate") val departureDate: DepartureDate? = null,
    @field:c_2("start_locations") val startLocations: ArrayList<Any> = arrayListOf(),
    @field:c_2("to_locations") val toLocations: ArrayList<Any> = arrayListOf()
) : Serializable {

    override fun toString(): String {
        return "TourBooking(item=$item, tourInfo=$tourInfo, departureDate=$departureDate, " +
                "startLocations=$startLocations, toLocations=$toLocations)"
    }
}
