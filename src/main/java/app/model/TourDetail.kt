package app.model

import ue.c_2

/**
 * Unlike TourBooking, this class is not Serializable; the lists default to empty.
 */
data class TourDetail(
    @field:c_2("id") val detailId: Int? = null,
    @field:c_2("tour_info") val tourInfo: TourInfo? = TourInfo(),
    @field:c_2("departure_dates") val departureDates: ArrayList<DepartureDate> = arrayListOf(),
    @field:c_2("photos") val photos: ArrayList<Photo> = arrayListOf(),
    @field:c_2("plans") val plans: ArrayList<TourPlan> = arrayListOf(),
    @field:c_2("note") val note: String? = null,
    @field:c_2("title") val title: String? = null,
    @field:c_2("start_locations") val startLocations: ArrayList<Any> = arrayListOf<Any>(),
    @field:c_2("to_locations") val toLocations: ArrayList<Any> = arrayListOf<Any>(),
) {
    override fun toString(): String {
        return "TourDetail(id=$detailId, tourInfo=$tourInfo, departureDates=$departureDates, photos=$photos, plans=$plans, note=$note, title=$title, startLocations=$startLocations, toLocations=$toLocations)"
    }
}
