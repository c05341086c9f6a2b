/*
 * Carries the list of add-ons under "data" and a nullable status flag.
 */
package com.valmetec.data.model.response

import com.valmetec.data.model.AddOnInfo

import com.google.gson.annotations.SerializedName

class GetAddOnResponse(
    @SerializedName("data") val data: List<AddOnInfo>? = null,
    @SerializedName("status") val status: Boolean? = null,
)
