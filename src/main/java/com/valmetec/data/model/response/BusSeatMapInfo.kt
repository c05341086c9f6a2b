package com.valmetec.data.model.response

import ue.c_2

/**
 * Point and seat group lists default to empty, never null; counts and fare stay nullable.
 */
data class BusSeatMapInfo(
    @c_2("max_total_seats") var maxTotalSeats: Int? = null,
    @c_2("total_available_seats") var totalAvailableSeats: Int? = null,
    @c_2("fare") var fare: Int? = null,
    @c_2("pickup_points") var pickupPoints: ArrayList<StationPoints> = arrayListOf(),
    @c_2("drop_off_points") var dropOffPoints: ArrayList<StationPoints> = arrayListOf(),
    @c_2("seat_groups") var seatGroups: ArrayList<SeatGroups> = arrayListOf()
)
