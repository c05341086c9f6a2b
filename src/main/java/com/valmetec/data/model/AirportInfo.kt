package com.valmetec.data.model

import java.io.Serializable
import ue.c_2

/**
 * Renaming a property leaves its c_2 key unchanged.
 */
data class AirportInfo(
    @c_2("code")
    val code: String,

    @c_2("name")
    val name: String,

    @c_2("short_name")
    val shortName: String,

    @c_2("city")
    val city: String,

    @c_2("country")
    val country: String,

    @c_2("is_domestic")
    val isDomestic: Boolean,
) : Serializable
