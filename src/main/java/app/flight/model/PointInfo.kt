package app.flight.model

import ue.c_2
import java.io.Serializable

/**
 * Serializable because Flight embeds it and is itself serialized.
 */
data class PointInfo(@c_2("name") val name:String?=null,
                @c_2("city") val city:String?=null) : Serializable
