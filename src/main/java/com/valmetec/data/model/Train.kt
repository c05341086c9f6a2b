/*
 * Serializable train trip whose plain fields are set from outside and whose computed properties
 * derive display values from them. Seat availability, distance, duration and route name are
 * recomputed on each read. trainSeatFare copies the trip's identity and endpoints into a new
 * TrainSeatFare.
 */
package com.valmetec.data.model

import com.valmetec.datvemaybay.AppUtils
import aircraft.svg.AppUtils as AppLogger
import java.io.Serializable
import java.util.Date

class Train : Serializable {
    var id: Int? = null
    var originCode: String = ""
    var originName: String = ""
    var destinationCode: String = ""
    var destinationName: String = ""
    var trainNumber: String = ""
    var departureTime: String? = ""
    var arrivedTime: String? = ""
    var departureDate: String = ""
    var departureDateTime: Date? = null
    var arrivalDateTime: Date? = null
    var seatCount: Int = 0
    var seatLockCount: Int = 0
    var fareOptions: List<TrainSeatFare> = ArrayList()
    var fareOptionKey: String? = null
    var coachs: List<TrainCoach> = ArrayList()
    var originKm: Int = 0
    var destinationKm: Int = 0
    var trainVLId: Int? = null

    /**
     * Each read logs an event and returns the departure Date's text, or "null" when it is unset.
     */
    val compare: String?
        get() {
            AppLogger.logEvent("departureDateTime", departureDateTime.toString())
            return departureDateTime.toString()
        }

    val duration: String
        get() = AppUtils.formatDuration(arrivalDateTime, departureDateTime)

    /**
     * Example: 40 seats with 12 locked gives 28.
     */
    val remainSeat: Int
        get() = seatCount - seatLockCount

    /**
     * Creates a new object on every read, with provider fixed to "DSVN". fareOptions, coachs and
     * originKm are not copied.
     */
    val trainSeatFare: TrainSeatFare
        get() {
            val seatFare = TrainSeatFare()
            seatFare.trainVLId = trainVLId
            seatFare.trainNumber = trainNumber
            seatFare.departureDateTime = departureDateTime
            seatFare.arrivalDateTime = arrivalDateTime
            seatFare.destinationName = destinationName
            seatFare.destinationCode = destinationCode
            seatFare.originCode = originCode
            seatFare.originName = originName
            seatFare.destinationKm = destinationKm
            seatFare.provider = "DSVN"
            seatFare.trainId = id
            return seatFare
        }

    /**
     * Takes the absolute difference, so direction doesn't matter: 120 and 35 give "85KM".
     */
    val tripLength: String?
        get() = Math.abs(originKm - destinationKm).toString() + "KM"

    val tripName: String
        get() = "$originName → $destinationName"
}
