/*
 * Wraps a nullable token; unlike its siblings, it extends no BaseModel.
 */
package com.valmetec.data.model.request

import com.google.gson.annotations.SerializedName

data class GetListPaymentRequest(
    @SerializedName("token")
    var token: String? = null
)
