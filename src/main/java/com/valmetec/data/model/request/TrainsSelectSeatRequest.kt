/*
 * Four Gson fields, where select defaults to true and isReturn to false.
 */
package com.valmetec.data.model.request

import com.google.gson.annotations.SerializedName

data class TrainsSelectSeatRequest(
    @SerializedName("bookingCode")
    var bookingCode: String? = "",

    @SerializedName("isReturn")
    var isReturn: Boolean = false,

    @SerializedName("selectKey")
    var selectKey: String = "",

    @SerializedName("select")
    var select: Boolean = true,
) : BaseModel()
