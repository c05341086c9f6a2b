package com.valmetec.data.model

import java.io.Serializable

/**
 * Scheduled, estimated and real flight times, each nullable, plus a duration text.
 */
class FTime : Serializable {
    var scheduled: FlightTime? = null
    var estimated: FlightTime? = null
    var real: FlightTime? = null
    var duration: String = ""
}
