/*
 * Models one train fare leg: schedule data, per-age prices and passenger counts. Most totals and
 * labels are computed getters, so they reflect whatever values are set at the time they are read.
 * The counts start at zero and are normally filled by setPaxCount from a BookingTrain, so read
 * totals after that call.
 */
package com.valmetec.data.model

import com.valmetec.datvemaybay.AppUtils
import java.io.Serializable
import java.util.Date

class TrainSeatFare : Serializable {

    //region Schedule data
    var id: Int? = null
    var trainId: Int? = null
    var trainVLId: Int? = null
    var coachId: Int? = null
    var originCode = ""
    var originName = ""
    var originKm = 0
    var destinationCode = ""
    var destinationName = ""
    var destinationKm = 0
    var departureDateTime: Date? = null
    var arrivalDateTime: Date? = null
    var seatClass = ""
    var seatClassName = ""
    var trainNumber = ""
    var stops = 0
    var provider = ""
    var netPrice = 0
    var tax = 0
    var fee = 0
    /**
     * Recomputed on each read, so a later change to originName or destinationName shows up at
     * once.
     */
    val tripName: String
        get() = "$originName → $destinationName"

    /**
     * Sums count times price for each age group. For example, 2 adults at 500000 plus 1 child at
     * 300000 gives 1300000. This stays 0 while the counts are unset.
     */
    val totalFare: Int
        get() = adultCount * adult + childCount * child + studentCount * student + olderCount * older
    /**
     * Passes arrival first and departure second to AppUtils.formatDuration. Either date may still
     * be null here.
     */
    val tripDuration: String
        get() = AppUtils.formatDuration(arrivalDateTime, departureDateTime)

    /**
     * Only adults and students earn points. For example, 2 adults plus 1 student with rewardPoint
     * 10 gives 30.
     */
    val rewardPointTotal: Int
        get() = (adultCount + studentCount) * rewardPoint
    //endregion

    //region cac gia theo độ tuổi
    var adult = 0
    var adultCount = 0
    var child = 0
    var childCount = 0
    var student = 0
    var studentCount = 0
    var older = 0
    var olderCount = 0
    /**
     * Builds the count, a literal "x", then the price formatted by AppUtils.formatPriceVnd. The
     * child, student and older labels below follow the same pattern.
     */
    val adultFare: String
        get() = "$adultCount" + "x" + AppUtils.formatPriceVnd(adult)
    val childFare: String
        get() = "$childCount" + "x" + AppUtils.formatPriceVnd(child)
    val studentFare: String
        get() = "$studentCount" + "x" + AppUtils.formatPriceVnd(student)
    val olderFare: String
        get() = "$olderCount" + "x" + AppUtils.formatPriceVnd(older)
    //endregion

    var discountPT = 0
    var discountTG = 0
    var rewardPoint = 0
    var seatCount = 0

    var seatNumber: Int? = null
    var uuid = ""

    var promo = false
    var insurance = 0
    var isQuickDep = false

    /**
     * Copies all four passenger counts from the booking, replacing any earlier values.
     */
    fun setPaxCount(booking: BookingTrain) {
        adultCount = booking.adult
        childCount = booking.child
        studentCount = booking.student
        olderCount = booking.older
    }
}
