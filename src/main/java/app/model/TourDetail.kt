/*
 * Describes one full tour as read from JSON: its summary info, departure dates, photos, day plans,
 * note, title and location lists.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so it can be built with no arguments. tourInfo defaults to an
 * empty TourInfo rather than null, and the lists default to empty lists. The JSON key "id" fills
 * detailId.
 */
data class TourDetail(
    @field:SerializedName("id") val detailId: Int? = null,
    @field:SerializedName("tour_info") val tourInfo: TourInfo? = TourInfo(),
    @field:SerializedName("departure_dates") val departureDates: ArrayList<DepartureDate> = arrayListOf(),
    @field:SerializedName("photos") val photos: ArrayList<Photo> = arrayListOf(),
    @field:SerializedName("plans") val plans: ArrayList<TourPlan> = arrayListOf(),
    @field:SerializedName("note") val note: String? = null,
    @field:SerializedName("title") val title: String? = null,
    @field:SerializedName("start_locations") val startLocations: ArrayList<Any> = arrayListOf<Any>(),
    @field:SerializedName("to_locations") val toLocations: ArrayList<Any> = arrayListOf<Any>(),
) {
    override fun toString(): String {
        return "TourDetail(id=$detailId, tourInfo=$tourInfo, departureDates=$departureDates, photos=$photos, plans=$plans, note=$note, title=$title, startLocations=$startLocations, toLocations=$toLocations)"
    }
}
