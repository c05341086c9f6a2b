/*
 * Holds the fields shared by every booking kind (route, dates, passenger counts per category,
 * contact, fees, payment and passengers) and defines total getters that subclasses override, with
 * base versions returning zero or the stored total. Booking, its nested enum and PaymentInfo
 * implement Serializable. Subclass getters write bag_fee and addon_fee, and calculatorFinalPrice
 * reads them.
 */
package com.valmetec.data.model

import java.io.Serializable

open class Booking : Serializable {

    enum class BookingType : Serializable {
        FLIGHT,
        TRAIN,
        BUS,
        INTER,
        TOUR
    }

    class PaymentInfo : Serializable {
        var url: String = ""
        var status: Boolean = false
    }

    open var type = BookingType.FLIGHT
    open var id = ""
    open var is_round_trip = false
    open var origin_code = ""
    open var origin_name = ""
    open var destination_code = ""
    open var destination_name = ""
    open var departure_date = ""
    open var return_date = ""
    open var created_at: String? = null
    open var expired_date: String? = null
    open var contact_phone = ""
    open var contact_name = ""
    open var contact_email = ""
    open var adult: Int = 0
    open var child: Int = 0
    open var infant: Int = 0
    open var older: Int = 0
    open var student: Int = 0
    open var status = ""
    open var status_text = ""
    open var pnr = ""
    open var pnr_return = ""
    open var voucher: String? = null
    open var discount: Int = 0
    open var token = ""
    open var uuid = ""
    open var payment = PaymentInfo()
    open var bag_fee: Int = 0
    open var addon_fee: Int = 0
    open var total: Int = 0
    open var pax_info = PaxInfoList()
    open var is_active = false
    /**
     * Joins type, route codes, dates, the five passenger counts and contact phone with "|", with
     * the counts joined by "-". For example, a FLIGHT with 2 adults and 1 child gives
     * "FLIGHT|...|2-1-0-0-0|phone".
     */
    val baseBookingSortInfo: String
        get() = type.toString() + "|" + origin_code + "|" + destination_code + "|" + departure_date + "|" + return_date + "|" + adult + "-" + child + "-" + infant + "-" + older + "-" + student + "|" + contact_phone

    val totalPax: Int
        get() = adult + child + infant + older + student

    open val totalAddOn: Int
        get() = 0

    open val totalBagFee: Int
        get() = 0

    open val grandTotal: Int
        get() = total

    open val rewardPointTotal: Int
        get() = 0

    /**
     * Reads the stored fields rather than the overridable getters, so bag_fee and addon_fee hold
     * whatever a subclass getter last wrote. For example, total 1000, discount 100, bag_fee 200
     * and addon_fee 50 give 1150.
     */
    val calculatorFinalPrice: Int
        get() = this.total - this.discount + this.bag_fee + this.addon_fee
}
