package com.valmetec.data.model.request

import json.JsonKey

/**
 * select defaults to true and isReturn to false. bookingCode is nullable but starts as "".
 */
data class TrainsSelectSeatRequest(
    @JsonKey("bookingCode")
    var bookingCode: String? = "",

    @JsonKey("isReturn")
    var isReturn: Boolean = false,

    @JsonKey("selectKey")
    var selectKey: String = "",

    @JsonKey("select")
    var select: Boolean = true,
) : BaseModel()
