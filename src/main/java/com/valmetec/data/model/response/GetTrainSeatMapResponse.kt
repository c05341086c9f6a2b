package com.valmetec.data.model.response

import ue.JsonKey

/**
 * The list defaults to empty rather than null, so callers can iterate without checks.
 */
class GetTrainSeatMapResponse(
    @JsonKey("data")
    val data: List<TrainSeatDetail> = arrayListOf()
)
