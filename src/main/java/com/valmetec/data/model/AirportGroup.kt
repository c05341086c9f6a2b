/*
 * Titled list of airports whose Gson keys are fixed by SerializedName; the list defaults to empty.
 */
package com.valmetec.data.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class AirportGroup(
    @SerializedName("title")
    val title: String,

    @SerializedName("airPorts")
    val airPorts: ArrayList<AirportInfo> = ArrayList(),
) : Serializable
