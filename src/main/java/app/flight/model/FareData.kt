/*
 * Holds one fare offer as mapped from JSON by Gson through the SerializedName keys, and is
 * Serializable so it can be passed whole. It carries the fare, tax, fee, discount and total
 * figures plus a list of flights, where a flight's leg value of 0 marks the outbound flight and 1
 * marks the return. Each flight accessor scans that list for a leg value and sets the matching
 * flight's isReturn flag as a side effect. keepOneFlightPerLeg changes the instance itself, so
 * calling it alters later lookups, equality and hash code.
 */
package app.flight.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Only fareDataId, isRoundTrip, totalPrice, depTime, arrTime, duration and description are public;
 * the other fields can be read only inside this class.
 */
data class FareData(
    @SerializedName("fareDataId") val fareDataId: Int? = null,
    @SerializedName("session") private val session: String? = null,
    @SerializedName("airline") private val airline: String? = null,
    @SerializedName("airlineName") private val airlineName: String? = null,
    @SerializedName("isRoundTrip") val isRoundTrip: Boolean = false,
    @SerializedName("leg") private val leg: Int? = null,
    @SerializedName("promo") private val promo: Boolean? = null,
    @SerializedName("currency") private val currency: String? = null,
    @SerializedName("adt") private val adt: Int? = null,
    @SerializedName("chd") private val chd: Int? = null,
    @SerializedName("inf") private val inf: Int? = null,
    @SerializedName("fareAdt") private val fareAdt: Int? = null,
    @SerializedName("fareChd") private val fareChd: Int? = null,
    @SerializedName("fareInf") private val fareInf: Int? = null,
    @SerializedName("taxAdt") private val taxAdt: Int? = null,
    @SerializedName("taxChd") private val taxChd: Int? = null,
    @SerializedName("taxInf") private val taxInf: Int? = null,
    @SerializedName("feeAdt") private val feeAdt: Int? = null,
    @SerializedName("feeChd") private val feeChd: Int? = null,
    @SerializedName("feeInf") private val feeInf: Int? = null,
    @SerializedName("serviceFeeAdt") private val serviceFeeAdt: Int? = null,
    @SerializedName("serviceFeeChd") private val serviceFeeChd: Int? = null,
    @SerializedName("serviceFeeInf") private val serviceFeeInf: Int? = null,
    @SerializedName("discountAdt") private val discountAdt: Int? = null,
    @SerializedName("discountChd") private val discountChd: Int? = null,
    @SerializedName("discountInf") private val discountInf: Int? = null,
    @SerializedName("totalNetPrice") private val totalNetPrice: Int? = null,
    @SerializedName("totalServiceFee") private val totalServiceFee: Int? = null,
    @SerializedName("totalDiscount") private val totalDiscount: Int? = null,
    @SerializedName("totalCommission") private val totalCommission: Int? = null,
    @SerializedName("totalPrice") val totalPrice: Int? = null,
    @SerializedName("depTime") val depTime: Int? = null,
    @SerializedName("arrTime") val arrTime: Int? = null,
    @SerializedName("duration") val duration: Int? = null,
    @SerializedName("description") val description: String = "",
    @SerializedName("listFlight") private var listFlight: ArrayList<Flight> = arrayListOf()
) : Serializable {

    // Returns the first flight whose leg is 0 and clears its isReturn flag on the shared Flight
    // object, or returns null if the list has no leg-0 flight.
    fun takeOutboundFlight(): Flight? {
        for (flight in listFlight) {
            if (flight.leg == 0) {
                flight.isReturn = false
                return flight
            }
        }

        return null
    }

    // Same scan as takeOutboundFlight, but for leg 1, and sets isReturn to true on the found
    // flight.
    fun takeReturnFlight(): Flight? {
        for (flight in listFlight) {
            if (flight.leg == 1) {
                flight.isReturn = true
                return flight
            }
        }

        return null
    }

    // Keeps at most the first leg-0 flight followed by the first leg-1 flight and returns this for
    // chaining; for legs [0, 0, 1, 1] the result is [first 0, first 1], for [1, 1] it is [first
    // 1], an empty list stays empty, and flights with any other leg value are dropped.
    fun keepOneFlightPerLeg(): FareData {
        val newListFlight = arrayListOf<Flight>()
        for (flight in listFlight) {
            if (flight.leg == 0) {
                flight.isReturn = false
                newListFlight.add(flight)
                // Stopping at the first match is what limits each leg to a single flight.
                break
            }
        }

        for (flight in listFlight) {
            if (flight.leg == 1) {
                flight.isReturn = true
                newListFlight.add(flight)
                break
            }
        }

        // A new list is assigned rather than the old one cleared, so a caller still holding the
        // previous list sees it unchanged.
        listFlight = newListFlight
        return this
    }

    // True for any non-empty description, including one made only of spaces.
    fun hasDescription(): Boolean {
        return description.length > 0
    }


}
