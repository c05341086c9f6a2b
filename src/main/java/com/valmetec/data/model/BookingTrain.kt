/*
 * Train booking that prices itself from per-category seat fares. grandTotal recomputes total from
 * passenger counts times departure fares, adds return fares on round trips, then adds totalAddOn,
 * which itself writes addon_fee. Both getters mutate the booking, so reading grandTotal keeps
 * total and addon_fee in step before calculatorFinalPrice is used.
 */
package com.valmetec.data.model

class BookingTrain : Booking() {

    var departure_f = TrainSeatFare()
    var return_f = TrainSeatFare()

    override val grandTotal: Int
        get() {
            type = Booking.BookingType.TRAIN
            // Infants are not priced. For example, a one-way trip with 2 adults at 100 and 1 child
            // at 50 and no add-ons gives 250. On a round trip with return fares of 80 and 40,
            // another 200 is added, for 450.
            this.total = this.adult * this.departure_f.adult + this.child * this.departure_f.child + this.student * this.departure_f.student + this.older * this.departure_f.older + (if (is_round_trip) this.adult * this.return_f.adult + this.child * this.return_f.child + this.student * this.return_f.student + this.older * this.return_f.older else 0) + totalAddOn
            return this.total
        }

    /**
     * Return-leg points are added only when is_round_trip is true.
     */
    override val rewardPointTotal: Int
        get() {
            var total = departure_f.rewardPointTotal + 0
            if (is_round_trip)
                total += return_f.rewardPointTotal
            return total
        }

    /**
     * Adds every add-on price for both directions across adults, children, students and older
     * passengers, skipping infants, then stores the sum in addon_fee. Every entry must be a
     * Passenger, or the cast throws.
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

            for (i in 0 until pax_info.student.size) {
                val pax = pax_info.student.get(i) as Passenger
                for (a in pax.addOn) {
                    total += a.price
                }
                for (a in pax.addOnReturn) {
                    total += a.price
                }
            }

            for (i in 0 until pax_info.older.size) {
                val pax = pax_info.older.get(i) as Passenger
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
}
