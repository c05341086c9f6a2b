package app.model

import ue.c_2

/**
 * Every field is nullable and defaults to null; duration, hotel star and departure date stay
 * strings, only seats and price are Int.
 */
data class TourInfo(
    @field:c_2("duration") val duration: String? = null,
    @field:c_2("flight_tour") val flightTour: String? = null,
    @field:c_2("hotel_star") val hotelStar: String? = null,
    @field:c_2("departure_date") val departureDate: String? = null,
    @field:c_2("departure_location") val departureLocation: String? = null,
    @field:c_2("num_seats") val numSeats: Int? = null,
    @field:c_2("price") val price: Int? = null
) {
    override fun toString(): String {
        return "TourInfo(duration=$duration, flightTour=$flightTour, hotelStar=$hotelStar, " +
                "departureDate=$departureDate, departureLocation=$departureLocation, " +
                "numSeats=$numSeats, price=$price)"
    }
}
