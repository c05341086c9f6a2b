package app.bus

import ue.c_2

/**
 * Every field defaults to null, so BusRoute can build an empty station with no arguments.
 */
data class BusStation(
    @c_2("id")
    var id: Int? = null,
    @c_2("name")
    var name: String? = null,
    @c_2("address")
    var address: String? = null,
    @c_2("city_id")
    var cityId: Int? = null,
    @c_2("city_name")
    var cityName: String? = null,
    @c_2("district_id")
    var districtId: Int? = null,
    @c_2("district_name")
    var districtName: String? = null
)
