package com.valmetec.data.model.request

import json.JsonKey

/**
 * Carries one nullable token under key "token". Unlike its siblings here, it does not extend
 * BaseModel.
 */
data class GetListPaymentRequest(
    @JsonKey("token")
    var token: String? = null
)
