package com.valmetec.data.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Renaming a property leaves its SerializedName key unchanged.
 */
data class AirportInfo(
    @SerializedName("code")
    val code: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("short_name")
    val shortName: String,

    @SerializedName("city")
    val city: String,

    @SerializedName("country")
    val country: String,

    @SerializedName("is_domestic")
    val isDomestic: Boolean,
) : Serializable
