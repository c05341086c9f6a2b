/*
 * Gson-mapped, Serializable station record with an optional name and city, both null by default.
 */
package app.flight.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PointInfo(@SerializedName("name") val name:String?=null,
                @SerializedName("city") val city:String?=null) : Serializable
