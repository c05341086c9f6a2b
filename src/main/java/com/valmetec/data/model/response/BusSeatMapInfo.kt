/*
 * Describes a bus seat map: seat counts, fare, pickup and drop-off stations, and seat groups.
 */
package com.valmetec.data.model.response

import com.google.gson.annotations.SerializedName

data class BusSeatMapInfo(
    @SerializedName("max_total_seats") var maxTotalSeats: Int? = null,
    @SerializedName("total_available_seats") var totalAvailableSeats: Int? = null,
    @SerializedName("fare") var fare: Int? = null,
    @SerializedName("pickup_points") var pickupPoints: ArrayList<StationPoints> = arrayListOf(),
    @SerializedName("drop_off_points") var dropOffPoints: ArrayList<StationPoints> = arrayListOf(),
    @SerializedName("seat_groups") var seatGroups: ArrayList<SeatGroups> = arrayListOf()
)
