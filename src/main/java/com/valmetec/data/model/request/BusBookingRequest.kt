package com.valmetec.data.model.request

import ue.c_2

/**
 * As a data class, equals, hashCode and copy cover only these fields; copy re-runs BaseModel
 * defaults rather than carrying uid or track over.
 */
data class BusBookingRequest (
    @c_2("trip_code")
    var tripCode: String? = null,
    @c_2("seats")
    var seats: String? = null,
    @c_2("customer_phone")
    var customerPhone: String? = null,
    @c_2("customer_name")
    var customerName: String? = null,
    @c_2("customer_email")
    var customerEmail: String? = null,
    @c_2("pickup")
    var pickup: String? = null,
    @c_2("pickup_id")
    var pickupId:Int? = null,
    @c_2("drop_off_info")
    var dropOffInfo: String? = null,
    @c_2("drop_off_point_id")
    var dropOffPointId: Int? = null,
    @c_2("voucher")
    var voucher: String? = null,
    @c_2("gcm")
    var gcm: String? = null,
) : BaseModel()
