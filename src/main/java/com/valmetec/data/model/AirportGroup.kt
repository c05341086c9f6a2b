package com.valmetec.data.model

import java.io.Serializable
import ue.c_2

/**
 * Without an airPorts argument the group starts with an empty list.
 */
data class AirportGroup(
    @c_2("title")
    val title: String,

    @c_2("airPorts")
    val airPorts: ArrayList<AirportInfo> = ArrayList(),
) : Serializable
