/*
 * Booking with optional fare data. Reading grandTotal sets type to INTER as a side effect and
 * returns the stored total.
 */
package com.valmetec.data.model

import app.flight.model.FareData

class BookingFarexx : Booking() {

    var fareData: FareData? = null

    override val grandTotal: Int
        get() {
            type = Booking.BookingType.INTER
            return this.total
        }

    /**
     * Adds the baggage price for each adult and child whose baggage value is above zero; infants
     * are not counted. It stores the sum in bag_fee for calculatorFinalPrice. Every entry must be
     * a Passenger, or the cast throws.
     */
    override val totalBagFee: Int
        get() {
            var total_bag_fee = 0
            for (i in 0 until pax_info.adult.size) {
                val pax = pax_info.adult.get(i) as Passenger
                if (pax.baggage != null && pax.baggage!!.value > 0) {
                    total_bag_fee += pax.baggage!!.price
                }
            }
            for (i in 0 until pax_info.child.size) {
                val pax = pax_info.child.get(i) as Passenger
                if (pax.baggage != null && pax.baggage!!.value > 0) {
                    total_bag_fee += pax.baggage!!.price
                }
            }
            this.bag_fee = total_bag_fee
            return this.bag_fee
        }
}
