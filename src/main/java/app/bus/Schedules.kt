/*
 * Describes one bus trip as parsed by Gson: its code, pickup and arrival times, fare, seat counts,
 * vehicle type and time limit, all nullable.
 */
package app.bus

import java.util.Date
import com.google.gson.annotations.SerializedName

data class Schedules(
        @SerializedName("trip_code")
        val tripCode: String? = null,
        @SerializedName("pickup_date")
        val pickupDate: Date? = null,
        @SerializedName("arrival_time")
        val arrivalTime: Date? = null,
        @SerializedName("fare")
        val fare: Int? = null,
        @SerializedName("available_seats")
        val availableSeats: Int? = null,
        @SerializedName("total_seats")
        val totalSeats: Int? = null,
        @SerializedName("vehicle_type")
        val vehicleType: String? = null,
        @SerializedName("time_limit")
        val timeLimit: Int? = null) {
}
