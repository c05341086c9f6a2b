/*
 * Carries a tour's summary values (duration, flight, hotel stars, departure date and place, seats
 * and price) as nullable fields filled from JSON.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * departure_date is a plain String here. price is Int? and defaults to null, not 0 as in
 * TourItem.price, so callers must handle a missing price.
 */
data class TourInfo(
    @field:SerializedName("duration") val duration: String? = null,
    @field:SerializedName("flight_tour") val flightTour: String? = null,
    @field:SerializedName("hotel_star") val hotelStar: String? = null,
    @field:SerializedName("departure_date") val departureDate: String? = null,
    @field:SerializedName("departure_location") val departureLocation: String? = null,
    @field:SerializedName("num_seats") val numSeats: Int? = null,
    @field:SerializedName("price") val price: Int? = null
) {
    override fun toString(): String {
        return "TourInfo(duration=$duration, flightTour=$flightTour, hotelStar=$hotelStar, " +
                "departureDate=$departureDate, departureLocation=$departureLocation, " +
                "numSeats=$numSeats, price=$price)"
    }
}
