/*
 * Tour booking fixed to the TOUR type. grandTotal, totalAddOn and totalBagFee all return the
 * stored total, and tourItem maps to the JSON key "tourItem".
 */
package com.valmetec.data.model

import app.model.TourBooking
import app.model.TourItem
import com.google.gson.annotations.SerializedName

class BookingTour : Booking() {

    override var type = BookingType.TOUR

    var departure_f: TourBooking? = null
    var return_f: TourBooking? = null

    @SerializedName("tourItem")
    var tourItem: TourItem? = null

    override val grandTotal: Int
        get() = total

    override val totalAddOn: Int
        get() = total

    override val totalBagFee: Int
        get() = total
}
