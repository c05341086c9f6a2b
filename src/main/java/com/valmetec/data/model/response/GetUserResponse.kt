package com.valmetec.data.model.response

import com.valmetec.data.model.User
import ue.JsonKey

/**
 * The user may be null; callers must handle the absent case.
 */
class GetUserResponse(
    @JsonKey("data")
    val data: User? = null,
)
