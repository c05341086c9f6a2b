/*
 * Models a saved fare watch for one route and passenger mix, with fare trends, recent fares and
 * range results for each leg. Its getters turn the stored fields into display values. The
 * price-change text, colour and icon all come from current_price minus last_price. The route label
 * is built from AppUtils airport names. A departure-date check decides whether the watch is still
 * active. No getter changes state, so they can be read in any order.
 */
package com.valmetec.data.model

import android.graphics.Color

import com.valmetec.datvemaybay.AppUtils

import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial

import com.mikepenz.iconics.typeface.IIcon

import aircraft.svg.TimestampHolder

import java.io.Serializable
import java.util.Calendar
import java.util.Date

class FlightWatches : Serializable {
    var id: Int? = null
    var type: String = "TREND"
    var origin_code: String = ""
    var destination_code: String = ""
    var adult: Int = 1
    var child: Int = 0
    var infant: Int = 0
    var departure_date: TimestampHolder = TimestampHolder()
    var departure_date_end: TimestampHolder = TimestampHolder()
    var return_date: TimestampHolder = TimestampHolder()
    var user_id: String = ""
    var is_round_trip: Boolean = false
    var uid: String = ""
    var max_price: Int = 0
    var fare_trend: List<FareTrend>? = null
    var fare_trend_return: List<FareTrend>? = null
    var last_fare_in_day: List<Flight>? = null
    var last_fare_in_day_return: List<Flight>? = null
    var fare_in_range: List<FareRange> = ArrayList()
    var current_price: Int = 0
    var last_price: Int = 0
    var last_price_date: Date? = null
    var updated_at: Date? = null

    val dateDiffUpdate: String
        get() = last_price_date.let { if (it == null) "" else "(từ " + AppUtils.timeAgo(it) + " trước)" }

    val destinationImages: String
        get() = "https://ssl.flights.example/api/v1/AirLines/Image/" + destination_code + "?size=m"


    val paxCount: Int
        get() = adult + child + infant

    val priceDiffIconColor: Int
        get() {
            // For example, a current price of 1,200,000 and a last price of 1,000,000 give a diff
            // of 200,000, so the colour is red. A drop gives the parsed hex colour, and no change
            // gives gray.
            val diff = current_price - last_price
            if (diff == 0) {
                return Color.GRAY
            }
            return if (diff > 0) {
                Color.RED
            } else Color.parseColor("#8BC34A")

        }

    val pricesDiff: String
        get() = if (current_price - last_price == 0)
            "không đổi"
        else
            AppUtils.formatPriceVnd(current_price - last_price)

    val pricesDiffIcon: IIcon
        get() = if (current_price - last_price >= 0)
            GoogleMaterial.Icon.gmd_trending_up
        else
            GoogleMaterial.Icon.gmd_trending_down

    val tripDetail: String
        get() = if (is_round_trip) {
            AppUtils.getAirportName(origin_code, true) + " ⇄ " + AppUtils.getAirportName(destination_code, true)
        } else {
            AppUtils.getAirportName(origin_code, true) + " → " + AppUtils.getAirportName(destination_code, true)
        }

    val isActive: Boolean
        get() {
            // A watch with no departure timestamp counts as inactive.
            if (departure_date.timestamp == null) {
                return false
            }
            // The departure is compared with this moment yesterday, so a watch stays active until
            // 24 hours past its departure timestamp.
            val cal = Calendar.getInstance()
            cal.add(Calendar.DATE, -1)
            return departure_date.timestamp!!.after(cal.time)
        }

    val isNew: Boolean
        get() = current_price.toInt() == 0

    fun getTripDetail(isReversed: Boolean): String {
        // Both forms use a one-way arrow regardless of is_round_trip; reversed puts the
        // destination first.
        return if (isReversed) {
            AppUtils.getAirportName(destination_code, true) + " → " + AppUtils.getAirportName(origin_code, true)
        } else AppUtils.getAirportName(origin_code, true) + " → " + AppUtils.getAirportName(destination_code, true)
    }
}
