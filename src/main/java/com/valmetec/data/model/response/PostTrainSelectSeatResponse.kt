/*
 * Holds the seat-selection reply's data object, null when the data key is absent.
 */
package com.valmetec.data.model.response

import com.google.gson.annotations.SerializedName

class PostTrainSelectSeatResponse(
    @SerializedName("data")
    val data: TrainSelectSeatData? = null,
)
