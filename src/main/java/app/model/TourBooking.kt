/*
 * Bundles a tour item, its info and one departure date with start and destination location lists,
 * as a Serializable value.
 */
package app.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * The keys "tourInfo" and "departureDate" are camelCase, unlike the snake_case keys in TourDetail.
 * The location lists are ArrayList<Any>, so their elements keep no specific type.
 */
data class TourBooking(
    @field:SerializedName("item") val item: TourItem? = null,
    @field:SerializedName("tourInfo") val tourInfo: TourInfo? = null,
    @field:SerializedName("departureDate") val departureDate: DepartureDate? = null,
    @field:SerializedName("start_locations") val startLocations: ArrayList<Any> = arrayListOf(),
    @field:SerializedName("to_locations") val toLocations: ArrayList<Any> = arrayListOf()
) : Serializable {

    override fun toString(): String {
        return "TourBooking(item=$item, tourInfo=$tourInfo, departureDate=$departureDate, " +
                "startLocations=$startLocations, toLocations=$toLocations)"
    }
}
