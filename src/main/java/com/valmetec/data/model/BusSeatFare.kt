/*
 * Holds one bus seat offer: per-passenger-type prices and counts, route, times, and pickup and
 * drop-off points, serializable so it can be passed whole. The reward total uses adultCount, which
 * only setPaxCount fills, so that call must come first.
 */
package com.valmetec.data.model

import java.io.Serializable
import java.util.Date

class BusSeatFare : Serializable {
    var id: Int? = null
    var adult: Int = 0
    var adultCount: Int = 0
    var student: Int = 0
    var studentCount: Int = 0
    var older: Int = 0
    var olderCount: Int = 0
    var child: Int = 0
    var childCount: Int = 0
    var originCode: String = ""
    var originName: String = ""
    var destinationCode: String = ""
    var destinationName: String = ""
    var departureDateTime: Date? = null
    var arrivalDateTime: Date? = null
    var fee: Int = 0
    var netPrice: Int = 0
    var seatClass: String = ""
    var seatClassName: String = ""
    var seatCount: Int = 0
    var tripCode: String = ""
    var tripName: String = ""
    var provider: String = ""
    var pickupDate: Date? = null
    var uuid: String = ""
    var tax: Int = 0
    var rewardPoint: Int = 0
    var isQuickDep: Boolean = false
    var promo: Boolean = false
    var pickUpId: Int = -1
    var pickUpName: String = ""
    var dropOffId: Int = -1
    var dropOffName: String = ""
    var trainNumber: String = ""
    var stops: Int = 0

    /**
     * Scales the per-seat points by adults only. For example, 50 points with adultCount 2 gives
     * 100, and the other passenger counts add nothing.
     */
    fun getRewardPointTotal(): Int {
        return rewardPoint * adultCount
    }

    fun getTotalFare(): Int {
        return adult
    }

    /**
     * Copies only the adult count from the booking; the student, older and child counts keep their
     * current values.
     */
    fun setPaxCount(booking: BookingBus) {
        adultCount = booking.adult
    }
}
