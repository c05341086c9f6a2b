/*
 * A bus station with its city and district, mapped from JSON via Gson field names; every field is
 * nullable and defaults to null.
 */
package app.bus

import com.google.gson.annotations.SerializedName

data class BusStation(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("address")
    var address: String? = null,
    @SerializedName("city_id")
    var cityId: Int? = null,
    @SerializedName("city_name")
    var cityName: String? = null,
    @SerializedName("district_id")
    var districtId: Int? = null,
    @SerializedName("district_name")
    var districtName: String? = null
)
