/*
 * Bus booking. Reading grandTotal sets type to BUS and returns total, and reward points count only
 * the departure fare.
 */
package com.valmetec.data.model

class BookingBus : Booking() {

    var departure_f = BusSeatFare()
    var return_f = BusSeatFare()

    override val grandTotal: Int
        get() {
            type = Booking.BookingType.BUS
            return total
        }

    override val rewardPointTotal: Int
        get() = departure_f.getRewardPointTotal() + 0
}
