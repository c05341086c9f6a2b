/*
 * Holds the user reply's data object, null when no data key arrives.
 */
package com.valmetec.data.model.response

import com.valmetec.data.model.User
import com.google.gson.annotations.SerializedName

class GetUserResponse(
    @SerializedName("data")
    val data: User? = null,
)
