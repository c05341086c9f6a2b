/*
 * Flight booking with departure and optional return Flight objects plus fare data, which builds a
 * plain-text summary for SMS. smsMessage combines route codes, flight details, adult fares, the
 * passenger list from listPaxString, the baggage fee and a final amount. totalAddOn recomputes
 * add-ons and stores them in addon_fee.
 */
package com.valmetec.data.model

import app.flight.model.FareData
import com.valmetec.datvemaybay.AppUtils
import org.json.JSONException
import com.google.gson.annotations.SerializedName

class BookingV2 : Booking() {

    var departure_f: Flight? = null
    var return_f: Flight? = null

    @SerializedName("fare_data")
    var fareData: FareData? = null

    /**
     * departure_f must be non-null, and return_f too on round trips, or the !! throws. Route codes
     * are cut to their last three characters, and the return leg swaps origin and destination. The
     * passenger list and baggage appear only after the last leg, and the baggage part is left out
     * when bag_fee is 0. The TC line uses total + bag_fee - discount without addon_fee. For
     * example, total 1000, bag_fee 200 and discount 100 give 1100.
     */
    val smsMessage: String
        get() = if (!is_round_trip) {
            "#" + id + "\n" +
                    AppUtils.getLastThreeChars(origin_code) + "-" + AppUtils.getLastThreeChars(destination_code) + "\n" +
                    departure_f!!.departureDateTime + " " + departure_f!!.flightNumber + " " + departure_f!!.seatClass + " " + AppUtils.formatPriceVnd(departure_f!!.adult.toInt()) + " - " + listPaxString + (if (bag_fee == 0) "" else " Hly " + AppUtils.formatPriceVnd(bag_fee)) + "\n" +
                    "TC:" + AppUtils.formatPriceVnd(total + bag_fee - discount)
        } else {
            "#" + id + "\n" +
                    AppUtils.getLastThreeChars(origin_code) + "-" + AppUtils.getLastThreeChars(destination_code) + "\n" +
                    departure_f!!.departureDateTime + " " + departure_f!!.flightNumber + " " + departure_f!!.seatClass + " " + AppUtils.formatPriceVnd(departure_f!!.adult.toInt()) + "\n" +
                    // round trip
                    AppUtils.getLastThreeChars(destination_code) + "-" + AppUtils.getLastThreeChars(origin_code) + "\n" +
                    return_f!!.departureDateTime + " " + return_f!!.flightNumber + " " + return_f!!.seatClass + " " + AppUtils.formatPriceVnd(return_f!!.adult.toInt()) + " - " + listPaxString + (if (bag_fee == 0) "" else " Hly " + AppUtils.formatPriceVnd(bag_fee)) + "\n" +
                    "TC:" + AppUtils.formatPriceVnd(total + bag_fee - discount)
        }

    /**
     * Lists adults, then children, then infants, one per line as title.name. Only the first adult
     * has no leading newline, so with zero adults the result starts with a newline. Each title
     * must be non-null. A JSONException returns an empty string.
     */
    val listPaxString: String
        get() {
            try {
                var result = ""
                for (i in 0 until pax_info.adult.size) {
                    val pax = pax_info.adult.get(i) as Passenger
                    val name = pax.getPaxFullName()
                    val title = pax.title!!.name
                    if (i == 0)
                        result = "$title.$name"
                    else
                        result += "\n$title.$name"
                }
                for (i in 0 until pax_info.child.size) {
                    val pax = pax_info.child.get(i) as Passenger
                    val name = pax.getPaxFullName()
                    val title = pax.title!!.name
                    result += "\n$title.$name"
                }
                for (i in 0 until pax_info.infant.size) {
                    val pax = pax_info.infant.get(i) as Passenger
                    val name = pax.getPaxFullName()
                    val title = pax.title!!.name
                    val birthday = pax.birthday
                    result += "\n$title.$name"
                }
                return result
            } catch (e: JSONException) {
                return ""
            }

        }


    /**
     * Sums add-on prices for both directions for adults and children only, then stores the sum in
     * addon_fee.
     */
    override val totalAddOn: Int
        get() {
            var total = 0
            for (i in 0 until pax_info.adult.size) {
                val pax = pax_info.adult.get(i) as Passenger
                for (a in pax.addOn) {
                    total += a.price
                }
                for (a in pax.addOnReturn) {
                    total += a.price
                }
            }

            for (i in 0 until pax_info.child.size) {
                val pax = pax_info.child.get(i) as Passenger
                for (a in pax.addOn) {
                    total += a.price
                }
                for (a in pax.addOnReturn) {
                    total += a.price
                }
            }
            this.addon_fee = total
            return this.addon_fee

        }

    override val grandTotal: Int
        get() = this.total

    /**
     * Points come from the departure flight alone and are zero when no departure flight is set.
     */
    override val rewardPointTotal: Int
        get() = if (departure_f == null) 0 else departure_f!!.rewardPoint.toInt()
}
