package com.valmetec.data.model.response

import ue.JsonKey

/**
 * The selection result may be null; callers must check before use.
 */
class PostTrainSelectSeatResponse(
    @JsonKey("data")
    val data: TrainSelectSeatData? = null,
)
