package com.valmetec.data.model.response

import ue.c_2

/**
 * Subclasses may override both values; message defaults to empty, never null.
 */
open class BaseResponse(
    @c_2("statusCode") open val statusCode: Int? = null,
    @c_2("message") open val message: String = "",
)
