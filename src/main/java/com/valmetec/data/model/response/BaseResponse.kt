/*
 * Open Gson base model with a nullable status code and a message that defaults to an empty string.
 */
package com.valmetec.data.model.response

import com.google.gson.annotations.SerializedName

open class BaseResponse(
    @SerializedName("statusCode") open val statusCode: Int? = null,
    @SerializedName("message") open val message: String = "",
)
