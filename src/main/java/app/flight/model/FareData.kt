package app.flight.model

import java.io.Serializable
import ue.c_2

data class FareData(
    @c_2("fareDataId") val fareDataId: Int? = null,
    @c_2("session") private val session: String? = null,
    @c_2("airline") private val airline: String? = null,
    @c_2("airlineName") private val airlineName: String? = null,
    @c_2("isRoundTrip") val isRoundTrip: Boolean = false,
    @c_2("leg") private val leg: Int? = null,
    @c_2("promo") private val promo: Boolean? = null,
    @c_2("currency") private val currency: String? = null,
    @c_2("adt") private val adt: Int? = null,
    @c_2("chd") private val chd: Int? = null,
    @c_2("inf") private val inf: Int? = null,
    @c_2("fareAdt") private val fareAdt: Int? = null,
    @c_2("fareChd") private val fareChd: Int? = null,
    @c_2("fareInf") private val fareInf: Int? = null,
    @c_2("taxAdt") private val taxAdt: Int? = null,
    @c_2("taxChd") private val taxChd: Int? = null,
    @c_2("taxInf") private val taxInf: Int? = null,
    @c_2("feeAdt") private val feeAdt: Int? = null,
    @c_2("feeChd") private val feeChd: Int? = null,
    @c_2("feeInf") private val feeInf: Int? = null,
    @c_2("serviceFeeAdt") private val serviceFeeAdt: Int? = null,
    @c_2("serviceFeeChd") private val serviceFeeChd: Int? = null,
    @c_2("serviceFeeInf") private val serviceFeeInf: Int? = null,
    @c_2("discountAdt") private val discountAdt: Int? = null,
    @c_2("discountChd") private val discountChd: Int? = null,
    @c_2("discountInf") private val discountInf: Int? = null,
    @c_2("totalNetPrice") private val totalNetPrice: Int? = null,
    @c_2("totalServiceFee") private val totalServiceFee: Int? = null,
    @c_2("totalDiscount") private val totalDiscount: Int? = null,
    @c_2("totalCommission") private val totalCommission: Int? = null,
    @c_2("totalPrice") val totalPrice: Int? = null,
    @c_2("depTime") val depTime: Int? = null,
    @c_2("arrTime") val arrTime: Int? = null,
    @c_2("duration") val duration: Int? = null,
    @c_2("description") val description: String = "",
    @c_2("listFlight") private var listFlight: ArrayList<Flight2> = arrayListOf()
) : Serializable {

    // Only the first leg 0 flight counts, and it is marked outbound on the shared instance before
    // returning.
    fun takeOutboundFlight(): Flight2? {
        for (flight in listFlight) {
            if (flight.leg == 0) {
                flight.setIsReturnTrip(false)
                return flight
            }
        }

        return null
    }

    // Only the first leg 1 flight counts; later ones are ignored.
    fun takeReturnFlight(): Flight2? {
        for (flight in listFlight) {
            if (flight.leg == 1) {
                flight.setIsReturnTrip(true)
                return flight
            }
        }

        return null
    }

    // Mutates this instance and returns it rather than a copy. For legs [0, 0, 1, 1] the list
    // becomes [first 0, first 1]. Flights with any other leg are dropped, and with no match the
    // list ends up empty.
    fun keepOneFlightPerLeg(): FareData {
        val newListFlight = arrayListOf<Flight2>()
        for (flight in listFlight) {
            if (flight.leg == 0) {
                flight.setIsReturnTrip(false)
                newListFlight.add(flight)
                break
            }
        }

        // Runs as a second pass so the leg 0 flight always comes first, whatever order the source
        // list has.
        for (flight in listFlight) {
            if (flight.leg == 1) {
                flight.setIsReturnTrip(false)
                newListFlight.add(flight)
                break
            }
        }

        listFlight = newListFlight
        return this
    }

    fun hasDescription(): Boolean {
        // Description defaults to an empty string, so a missing field reads as no description.
        return description.length > 0
    }


}
