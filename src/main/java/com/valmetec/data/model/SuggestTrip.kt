/*
 * Suggested trip with optional origin and destination stations and a departure date defaulting to
 * now.
 */
package com.valmetec.data.model

import java.util.Date

class SuggestTrip {
    var destination: BusStation? = null
    var origin: BusStation? = null
    var depatureDate: Date = Date()
}
