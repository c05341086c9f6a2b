/*
 * Holds one train seat's details as parsed by Gson: coach identity and layout, seat type and
 * number, the price, fare, insurance, discount and total figures, booking status with its text,
 * and the ticket, train and selection keys. Every field is nullable and defaults to null, so a key
 * absent from the JSON leaves its property null.
 */
package com.valmetec.data.model.response

import com.google.gson.annotations.SerializedName

data class TrainSeatDetail(
    @field:SerializedName("id")
    var id: Int? = null,

    @field:SerializedName("coachId")
    var coachId: Int? = null,

    @field:SerializedName("seatTypeId")
    var seatTypeId: Int? = null,

    @field:SerializedName("seatNumber")
    var seatNumber: Int? = null,

    @field:SerializedName("seatType")
    var seatType: String? = null,

    @field:SerializedName("price")
    var price: Int? = null,

    @field:SerializedName("ticketId")
    var ticketId: Int? = null,

    @field:SerializedName("coachName")
    var coachName: String? = null,

    @field:SerializedName("coachNum")
    var coachNum: String? = null,

    @field:SerializedName("coachLayout")
    var coachLayout: Int? = null,

    @field:SerializedName("fareKeys")
    var fareKeys: String? = null,

    @field:SerializedName("fare")
    var fare: Int? = null,

    @field:SerializedName("status")
    var status: Int? = null,

    @field:SerializedName("totalPrice")
    var totalPrice: Int? = null,

    @field:SerializedName("insurance")
    var insurance: Int? = null,

    @field:SerializedName("discount")
    var discount: Int? = null,

    @field:SerializedName("statusText")
    var statusText: String? = null,

    @field:SerializedName("trainId")
    var trainId: Int? = null,

    @field:SerializedName("selectKey")
    var selectKey: String? = null,
)
