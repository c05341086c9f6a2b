/*
 * Wraps the seat-map reply's data array as a list of TrainSeatDetail entries.
 */
package com.valmetec.data.model.response

import com.google.gson.annotations.SerializedName

class GetTrainSeatMapResponse(
    @SerializedName("data")
    val data: List<TrainSeatDetail> = arrayListOf()
)
