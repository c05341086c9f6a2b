/*
 * Booking whose departure and return fare details are kept as raw JSONObject values.
 */
package com.valmetec.data.model

import org.json.JSONObject

class BookingJson : Booking() {
    var departure_f = JSONObject()
    var return_f = JSONObject()
}
