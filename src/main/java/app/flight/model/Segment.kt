/*
 * Holds one flight segment read from JSON by Gson, with each stored field mapped to its JSON key,
 * and derives display strings from those fields. The computed properties store nothing and re-read
 * the raw fields on every access, so a changed field shows up the next time one is read. The clock
 * and date texts expect startTime and endTime in the form "yyyy-MM-dd'T'HH:mm:ss", and duration is
 * read as whole minutes. equals, hashCode and toString cover every constructor property in one
 * order. Java serialization of a segment also needs any PointInfo or PlaneInfo it holds to be
 * Serializable.
 */
package app.flight.model

import android.text.Spanned
import com.valmetec.datvemaybay.AppUtils
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property has a default, so the class can be built with no arguments. The JSON key "class"
 * is stored in fareClass because class is a Kotlin keyword. isShow has no SerializedName, so its
 * JSON key is its own name.
 */
class Segment (
        @SerializedName("id")
        var id: Int?= null,

        @SerializedName("airline")
        var airline: String?= null,

        @SerializedName("airlineInfo")
        var airlineInfo: String?= null,

        @SerializedName("marketingAirline")
        var marketingAirline: String?= null,

        @SerializedName("operatingAirline")
        var operatingAirline: String?= null,

        @SerializedName("startPoint")
        var startPoint: String?= null,

        @SerializedName("startPointInfo")
        var startPointInfo: PointInfo?= null,

        @SerializedName("endPoint")
        var endPoint: String?= null,

        @SerializedName("endPointInfo")
        var endPointInfo: PointInfo?= null,

        @SerializedName("startTime")
        var startTime: String?= null,

        @SerializedName("endTime")
        var endTime: String?= null,

        @SerializedName("flightNumber")
        var flightNumber: String?= null,

        @SerializedName("duration")
        var duration: Int?= null,

        @SerializedName("plane")
        var plane: String?= null,

        @SerializedName("planeInfo")
        var planeInfo: PlaneInfo?= null,

        @SerializedName("startTerminal")
        var startTerminal: String?= null,

        @SerializedName("endTerminal")
        var endTerminal: String?= null,

        @SerializedName("hasStop")
        var hasStop: Boolean?= null,

        @SerializedName("stopPoint")
        var stopPoint: String?= null,

        @SerializedName("stopPointInfo")
        var stopPointInfo: PointInfo?= null,

        @SerializedName("stopTime")
        var stopTime: Int=0,

        @SerializedName("dayChange")
        var dayChange: Boolean?= null,

        @SerializedName("stopOvernight")
        var stopOvernight: Boolean?= null,

        @SerializedName("changeStation")
        var changeStation: Boolean?= null,

        @SerializedName("changeAirport")
        var changeAirport: Boolean?= null,

        @SerializedName("lastItem")
        var lastItem: Boolean?= null,

        @SerializedName("flightsMiles")
        var flightsMiles: Int?= null,

        @SerializedName("status")
        var status: String?= null,

        @SerializedName("seat")
        var seat: Int?= null,

        @SerializedName("cabin")
        var cabin: String?= null,

        @SerializedName("class")
        var fareClass: String?= null,

        @SerializedName("classInfo")
        var classInfo: String?= null,

        @SerializedName("fareBasis")
        var fareBasis: String?= null,

        @SerializedName("handBaggage")
        var handBaggage: String?= null,

        @SerializedName("allowanceBaggage")
        var allowanceBaggage: String?= null,

        var isShow: Boolean?= true
): Serializable {

    // Builds the logo address from the lower-cased airline code; airline must be non-null or the
    // !! throws a NullPointerException.
    val airlineLogoUrl: String
        get() = "https://ssl.airtickets.example/images/airlines/${airline!!.lowercase()}.gif"

    // Parses endTime with the same pattern the clock properties assume, then keeps only day and
    // month as "dd/MM"; the year and time of day are dropped.
    val endDate: String
        get() = AppUtils.formatDate(AppUtils.parseCalendar(endTime, "yyyy-MM-dd'T'HH:mm:ss").time, "dd/MM")

    // "HH:mm" part of the ISO date-time string
    val endClock: String
        get() = endTime!!.substring(11, 16)

    // Same conversion as endDate, applied to startTime.
    val startDate: String
        get() = AppUtils.formatDate(AppUtils.parseCalendar(startTime, "yyyy-MM-dd'T'HH:mm:ss").time, "dd/MM")

    // In "yyyy-MM-ddTHH:mm:ss", characters 11 to 15 are the "HH:mm" part; startTime must be
    // non-null and at least 16 characters long or this throws.
    val startClock: String
        get() = startTime!!.substring(11, 16)

    // Bolds the duration text and the stop point's name in HTML, then turns it into a Spanned
    // through AppUtils.fromHtmlText. Because it reads durationText, duration must be non-null here
    // too.
    val stopDescription: Spanned
        get() = AppUtils.fromHtmlText("Dừng <b>$durationText</b> để đổi chuyến ở <b>" + stopPointInfo?.name + "</b>")

    // Splits duration minutes into whole hours and leftover minutes with "h" and "p" suffixes. For
    // example, 135 gives 135/60 = 2 hours and 135 - 120 = 15, so the result is "2h15p".
    val durationText: String
        get() {
            // Integer division drops the remainder; duration must be non-null or the !! throws.
            val hours = duration!!.div(60)

            // Minutes are not zero-padded, so 125 gives "2h5p".
            return "${hours}h${duration!!.minus(hours * 60)}p"
        }

    // True only when id is exactly 0; a null id gives false.
    val isFirstSegment: Boolean
        get() = id != null && id == 0

    // The first segment's line in a leg's header (widget_flight_detail_item): flight number,
    // departure time and day, departure airport, then aircraft and cabin as "label | value".
    val codeText: String
        get() = flightNumber ?: ""

    // Joins clock and day as "HH:mm, dd/MM", so it has the same startTime requirements as
    // startClock and startDate.
    val publicationDate2: String
        get() = "$startClock, $startDate"

    // Returns the same startPointInfo object, not a copy, so edits made through it change this
    // segment.
    val pointInfo: PointInfo?
        get() = startPointInfo

    // Prefers the name from planeInfo, then the raw plane value, then an empty string, so it is
    // never null.
    val labelText: String
        get() = planeInfo?.getPlaneName() ?: plane ?: ""

    // Prefers classInfo, then cabin, then an empty string.
    val valueText: String
        get() = classInfo ?: cabin ?: ""

    // Two segments are equal only when every constructor property matches, isShow included. A
    // field added to the constructor must be added here and in hashCode to keep the two
    // consistent.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Segment) return false

        if (id != other.id) return false
        if (airline != other.airline) return false
        if (airlineInfo != other.airlineInfo) return false
        if (marketingAirline != other.marketingAirline) return false
        if (operatingAirline != other.operatingAirline) return false
        if (startPoint != other.startPoint) return false
        // The nested PointInfo and PlaneInfo values are compared with their own equals.
        if (startPointInfo != other.startPointInfo) return false
        if (endPoint != other.endPoint) return false
        if (endPointInfo != other.endPointInfo) return false
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        if (flightNumber != other.flightNumber) return false
        if (duration != other.duration) return false
        if (plane != other.plane) return false
        if (planeInfo != other.planeInfo) return false
        if (startTerminal != other.startTerminal) return false
        if (endTerminal != other.endTerminal) return false
        if (hasStop != other.hasStop) return false
        if (stopPoint != other.stopPoint) return false
        if (stopPointInfo != other.stopPointInfo) return false
        if (stopTime != other.stopTime) return false
        if (dayChange != other.dayChange) return false
        if (stopOvernight != other.stopOvernight) return false
        if (changeStation != other.changeStation) return false
        if (changeAirport != other.changeAirport) return false
        if (lastItem != other.lastItem) return false
        if (flightsMiles != other.flightsMiles) return false
        if (status != other.status) return false
        if (seat != other.seat) return false
        if (cabin != other.cabin) return false
        if (fareClass != other.fareClass) return false
        if (classInfo != other.classInfo) return false
        if (fareBasis != other.fareBasis) return false
        if (handBaggage != other.handBaggage) return false
        if (allowanceBaggage != other.allowanceBaggage) return false
        if (isShow != other.isShow) return false

        return true
    }

    // Folds the same fields in the same order as equals with the usual 31 multiplier, counting a
    // null field as 0.
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (airline?.hashCode() ?: 0)
        result = 31 * result + (airlineInfo?.hashCode() ?: 0)
        result = 31 * result + (marketingAirline?.hashCode() ?: 0)
        result = 31 * result + (operatingAirline?.hashCode() ?: 0)
        result = 31 * result + (startPoint?.hashCode() ?: 0)
        result = 31 * result + (startPointInfo?.hashCode() ?: 0)
        result = 31 * result + (endPoint?.hashCode() ?: 0)
        result = 31 * result + (endPointInfo?.hashCode() ?: 0)
        result = 31 * result + (startTime?.hashCode() ?: 0)
        result = 31 * result + (endTime?.hashCode() ?: 0)
        result = 31 * result + (flightNumber?.hashCode() ?: 0)
        result = 31 * result + (duration?.hashCode() ?: 0)
        result = 31 * result + (plane?.hashCode() ?: 0)
        result = 31 * result + (planeInfo?.hashCode() ?: 0)
        result = 31 * result + (startTerminal?.hashCode() ?: 0)
        result = 31 * result + (endTerminal?.hashCode() ?: 0)
        result = 31 * result + (hasStop?.hashCode() ?: 0)
        result = 31 * result + (stopPoint?.hashCode() ?: 0)
        result = 31 * result + (stopPointInfo?.hashCode() ?: 0)
        // stopTime is a non-null Int, so its value is added directly instead of through hashCode.
        result = 31 * result + stopTime
        result = 31 * result + (dayChange?.hashCode() ?: 0)
        result = 31 * result + (stopOvernight?.hashCode() ?: 0)
        result = 31 * result + (changeStation?.hashCode() ?: 0)
        result = 31 * result + (changeAirport?.hashCode() ?: 0)
        result = 31 * result + (lastItem?.hashCode() ?: 0)
        result = 31 * result + (flightsMiles?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (seat?.hashCode() ?: 0)
        result = 31 * result + (cabin?.hashCode() ?: 0)
        result = 31 * result + (fareClass?.hashCode() ?: 0)
        result = 31 * result + (classInfo?.hashCode() ?: 0)
        result = 31 * result + (fareBasis?.hashCode() ?: 0)
        result = 31 * result + (handBaggage?.hashCode() ?: 0)
        result = 31 * result + (allowanceBaggage?.hashCode() ?: 0)
        result = 31 * result + (isShow?.hashCode() ?: 0)
        return result
    }

    // Lists all properties in declaration order; nested objects appear through their own toString.
    override fun toString(): String {
        return "Segment(id=$id, airline=$airline, airlineInfo=$airlineInfo, marketingAirline=$marketingAirline, operatingAirline=$operatingAirline, startPoint=$startPoint, startPointInfo=$startPointInfo, endPoint=$endPoint, endPointInfo=$endPointInfo, startTime=$startTime, endTime=$endTime, flightNumber=$flightNumber, duration=$duration, plane=$plane, planeInfo=$planeInfo, startTerminal=$startTerminal, endTerminal=$endTerminal, hasStop=$hasStop, stopPoint=$stopPoint, stopPointInfo=$stopPointInfo, stopTime=$stopTime, dayChange=$dayChange, stopOvernight=$stopOvernight, changeStation=$changeStation, changeAirport=$changeAirport, lastItem=$lastItem, flightsMiles=$flightsMiles, status=$status, seat=$seat, cabin=$cabin, fareClass=$fareClass, classInfo=$classInfo, fareBasis=$fareBasis, handBaggage=$handBaggage, allowanceBaggage=$allowanceBaggage, isShow=$isShow)"
    }


}
