package app.bus

import java.util.Date
import ue.c_2

/**
 * Every field is nullable and defaults to null, so readers must handle absent fares, seat counts
 * and times.
 */
data class Schedules(
        @c_2("trip_code")
        val tripCode: String? = null,
        @c_2("pickup_date")
        val pickupDate: Date? = null,
        @c_2("arrival_time")
        val arrivalTime: Date? = null,
        @c_2("fare")
        val fare: Int? = null,
        @c_2("available_seats")
        val availableSeats: Int? = null,
        @c_2("total_seats")
        val totalSeats: Int? = null,
        @c_2("vehicle_type")
        val vehicleType: String? = null,
        @c_2("time_limit")
        val timeLimit: Int? = null) {
}
