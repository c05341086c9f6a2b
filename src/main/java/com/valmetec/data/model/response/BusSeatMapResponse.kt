/*
 * Wraps a bus seat map payload read from the "data" key.
 */
package com.valmetec.data.model.response

import com.google.gson.annotations.SerializedName

data class BusSeatMapResponse(
    @SerializedName("data") val data: BusSeatMapInfo? = null
)
