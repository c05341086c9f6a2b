package com.valmetec.data.model.response

import ue.JsonKey

/**
 * Every property is nullable and defaults to null, so a no-argument instance is valid and callers
 * must null-check each value. The class does not relate price, fare, totalPrice, insurance and
 * discount.
 */
data class TrainSeatDetail(
    @field:JsonKey("id")
    var id: Int? = null,

    @field:JsonKey("coachId")
    var coachId: Int? = null,

    @field:JsonKey("seatTypeId")
    var seatTypeId: Int? = null,

    @field:JsonKey("seatNumber")
    var seatNumber: Int? = null,

    @field:JsonKey("seatType")
    var seatType: String? = null,

    @field:JsonKey("price")
    var price: Int? = null,

    @field:JsonKey("ticketId")
    var ticketId: Int? = null,

    @field:JsonKey("coachName")
    var coachName: String? = null,

    @field:JsonKey("coachNum")
    var coachNum: String? = null,

    @field:JsonKey("coachLayout")
    var coachLayout: Int? = null,

    @field:JsonKey("fareKeys")
    var fareKeys: String? = null,

    @field:JsonKey("fare")
    var fare: Int? = null,

    @field:JsonKey("status")
    var status: Int? = null,

    @field:JsonKey("totalPrice")
    var totalPrice: Int? = null,

    @field:JsonKey("insurance")
    var insurance: Int? = null,

    @field:JsonKey("discount")
    var discount: Int? = null,

    @field:JsonKey("statusText")
    var statusText: String? = null,

    @field:JsonKey("trainId")
    var trainId: Int? = null,

    @field:JsonKey("selectKey")
    var selectKey: String? = null,
)
