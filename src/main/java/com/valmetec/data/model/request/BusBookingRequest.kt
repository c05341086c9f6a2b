/*
 * Request body for a bus booking: trip, seats, customer contact, pickup and drop-off choices and
 * an optional voucher, sent along with the inherited BaseModel fields.
 */
package com.valmetec.data.model.request

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null. The generated equals, hashCode and toString cover
 * only these properties, not the inherited BaseModel fields.
 */
data class BusBookingRequest (
    @SerializedName("trip_code")
    var tripCode: String? = null,
    @SerializedName("seats")
    var seats: String? = null,
    @SerializedName("customer_phone")
    var customerPhone: String? = null,
    @SerializedName("customer_name")
    var customerName: String? = null,
    @SerializedName("customer_email")
    var customerEmail: String? = null,
    @SerializedName("pickup")
    var pickup: String? = null,
    @SerializedName("pickup_id")
    var pickupId:Int? = null,
    @SerializedName("drop_off_info")
    var dropOffInfo: String? = null,
    @SerializedName("drop_off_point_id")
    var dropOffPointId: Int? = null,
    @SerializedName("voucher")
    var voucher: String? = null,
    @SerializedName("gcm")
    var gcm: String? = null,
) : BaseModel()
