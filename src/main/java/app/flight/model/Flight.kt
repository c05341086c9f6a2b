/*
 * Holds one flight leg mapped by Gson, with helpers that turn raw fields into display text. Times
 * are strings in yyyy-MM-dd'T'HH:mm:ss; some helpers parse them through AppUtils into a Calendar,
 * and others slice fixed character positions. The segment list drives cabin class, segment ids and
 * connection points, while stopNum picks direct or connection wording. isReturn, the only mutable
 * field, selects the direction label. Helpers using !! throw when the field they read is null.
 */
package app.flight.model

import com.valmetec.datvemaybay.AppUtils
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Calendar
import java.util.Locale

/**
 * Serialized names come from the SerializedName keys. Every nested type must stay Serializable, or Java
 * serialization of a Flight fails.
 */
data class Flight(
    @SerializedName("isReturn") var isReturn: Boolean = false,
    @SerializedName("leg") val leg: Int? = null,
    @SerializedName("flightId") val flightId: Int? = null,
    @SerializedName("airline") val airline: String? = null,
    @SerializedName("airlineName") val airlineName: String? = null,
    @SerializedName("operating") val operating: String? = null,
    @SerializedName("operatingName") val operatingName: String? = null,
    @SerializedName("startPoint") val startPoint: String? = null,
    @SerializedName("startPointInfo") val startPointInfo: PointInfo? = null,
    @SerializedName("endPoint") val endPoint: String? = null,
    @SerializedName("endPointInfo") val endPointInfo: PointInfo? = null,
    @SerializedName("startDate") val startDate: String? = null,
    @SerializedName("endDate") val endDate: String? = null,
    @SerializedName("flightNumber") val flightNumber: String? = null,
    @SerializedName("duration") val duration: Int = 0,
    @SerializedName("stopNum") val stopNum: Int? = null,
    @SerializedName("flightValue") val flightValue: String? = null,
    @SerializedName("listSegment") val listSegment: ArrayList<Segment> = arrayListOf()
) : Serializable {
    /**
     * Lowercases the airline code with Locale.ROOT so the image name stays the same on any device
     * locale; throws if airline is null.
     */
    fun getAirlineLogoUrl(): String {
        return "https://ssl.airfares.example/images/airlines/${airline!!.lowercase(Locale.ROOT)}.gif"
    }
    fun getDayDifference(): String {
        val start = AppUtils.parseCalendar(startDate, "yyyy-MM-dd'T'HH:mm:ss")
        val end = AppUtils.parseCalendar(endDate, "yyyy-MM-dd'T'HH:mm:ss")
        var days = end.get(Calendar.DAY_OF_YEAR) - start.get(Calendar.DAY_OF_YEAR)
        // Arrival falls in the next year (e.g. overnight flight on New Year's Eve)
        if (end.get(Calendar.YEAR) > start.get(Calendar.YEAR)) {
            // Day-of-year values alone go negative across a year end: day 1 minus day 365 is -364,
            // and adding the 365-day start year gives 1, so the result is +1D.
            days += start.getActualMaximum(Calendar.DAY_OF_YEAR)
        }
        return "+${days}D"
    }

    fun getEndDateShort(): String {
        return AppUtils.formatDate(AppUtils.parseCalendar(endDate, "yyyy-MM-dd'T'HH:mm:ss").time, "dd/MM")
    }

    fun getEndDateTime(): String {
        return AppUtils.formatDate(AppUtils.parseCalendar(endDate, "yyyy-MM-dd'T'HH:mm:ss").time, "(dd/MM) HH:mm")
    }

    fun getEndTime(): String {
        // Characters 11 to 15 of yyyy-MM-dd'T'HH:mm:ss are HH:mm, so endDate must be non-null and
        // at least 16 characters long.
        return endDate!!.substring(11, 16)
    }

    /**
     * Reads only the first segment, so an empty listSegment throws; a null classInfo falls back to
     * a fixed label.
     */
    fun getCabinClass(): String = listSegment[0].classInfo ?: "Phổ thông"

    fun getDurationText(): String {
        val hour = duration / 60
        // For example, 135 minutes gives hour 2 and minute 15, rendered as 2h15p.
        val minute = duration - (hour * 60)
        return "${hour}h${minute}p"
    }

    fun getLunarDate2(fromStart: Boolean): String {
        var lunarDate=""
        if (fromStart){
            // Keeps only the yyyy-MM-dd part before parsing, then formats it as a short lunar date
            // through AppUtils.
            lunarDate=AppUtils.formatLunarDateShort(AppUtils.parseCalendar(startDate!!.substring(0,10), "yyyy-MM-dd").time)
        }
        else
        {
            lunarDate=AppUtils.formatLunarDateShort(AppUtils.parseCalendar(endDate!!.substring(0,10), "yyyy-MM-dd").time)
        }

        return lunarDate
    }

    fun getStartTime(): String {
        return startDate!!.substring(11, 16)
    }

    fun getSegmentIds(): ArrayList<Int> {
        val ids = ArrayList<Int>()
        listSegment.forEach {
            // Throws if any segment id is null.
            ids.add(it.id!!)
        }

        return ids
    }

    fun getStopText(): String {
        return when {
            (stopNum == null || stopNum != 0) -> "Nối chuyến tại ${getConnectionPoints()}"
            else -> "Bay thẳng"
        }
    }

    fun getConnectionPoints(): String {
        val points = arrayListOf<String>()
        listSegment.forEach {
            // Throws on a null hasStop; stop points A and B join as A-B, and no stops give an
            // empty string.
            if (it.hasStop!!)
                points.add(it.stopPoint!!)
        }
        return points.joinToString("-", "", "")
    }

    fun getStopCountText(): String {
        return when {
            (stopNum == null || stopNum != 0) -> "${stopNum} Điểm dừng"
            else -> "Bay thẳng"
        }
    }
    fun getDirectionLabel(): String {
        return when (isReturn) {
            true -> "Lượt về: "
            else -> "Lượt đi: "
        }
    }

    // The header of a leg in the fare detail sheet (widget_flight_detail_item).
    fun getTitle(): String {
        return getDirectionLabel() + (airlineName ?: "")
    }

    fun getTitleText2(): String {
        return "${getDurationText()}, ${getStopText()}"
    }

    fun getStationText(fromStart: Boolean): String {
        // A missing PointInfo and a null name both give an empty string.
        return (if (fromStart) startPointInfo?.name else endPointInfo?.name) ?: ""
    }

    /**
     * Puts the connection points between origin and destination, so the route reads
     * "SGN-DAD-HAN"; empty for a direct flight.
     */
    fun getStartPointSuffix(): String {
        val points = getConnectionPoints()
        return if (points.isEmpty()) "" else "-$points"
    }

    fun getDepartureText(): String {
        return "${getStartTime()} - ${getEndTime()}"
    }

    // startDate in yyyy-MM-dd'T'HH:mm:ss; the header shows its date part.
    fun getDateTime(): String? {
        return startDate
    }
}
