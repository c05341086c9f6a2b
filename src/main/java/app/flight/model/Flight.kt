package app.flight.model

import com.valmetec.datvemaybay.Common
import ue.c_2
import java.io.Serializable
import java.util.Calendar
import java.util.Locale

/**
 * Serialized names come from the c_2 keys. Every nested type must stay Serializable, or Java
 * serialization of a Flight fails.
 */
data class Flight(
    @c_2("isReturn") var isReturn: Boolean = false,
    @c_2("leg") val leg: Int? = null,
    @c_2("flightId") val flightId: Int? = null,
    @c_2("airline") val airline: String? = null,
    @c_2("airlineName") val airlineName: String? = null,
    @c_2("operating") val operating: String? = null,
    @c_2("operatingName") val operatingName: String? = null,
    @c_2("startPoint") val startPoint: String? = null,
    @c_2("startPointInfo") val startPointInfo: PointInfo? = null,
    @c_2("endPoint") val endPoint: String? = null,
    @c_2("endPointInfo") val endPointInfo: PointInfo? = null,
    @c_2("startDate") val startDate: String? = null,
    @c_2("endDate") val endDate: String? = null,
    @c_2("flightNumber") val flightNumber: String? = null,
    @c_2("duration") val duration: Int = 0,
    @c_2("stopNum") val stopNum: Int? = null,
    @c_2("flightValue") val flightValue: String? = null,
    @c_2("listSegment") val listSegment: ArrayList<Segment> = arrayListOf()
) : Serializable {
    fun getAirlineLogoUrl(): String {
        // Locale.ROOT keeps the lowercased code independent of the device locale. Throws if
        // airline is null.
        return "https://ssl.airfares.example/images/airlines/${airline!!.lowercase(Locale.ROOT)}.gif"
    }
    fun getDayDifference(): String {
        val start = Common.stringToDate(startDate, "yyyy-MM-dd'T'HH:mm:ss")
        val end = Common.stringToDate(endDate, "yyyy-MM-dd'T'HH:mm:ss")
        var days = end.get(Calendar.DAY_OF_YEAR) - start.get(Calendar.DAY_OF_YEAR)
        // Arrival falls in the next year (e.g. overnight flight on New Year's Eve)
        if (end.get(Calendar.YEAR) > start.get(Calendar.YEAR)) {
            // Adds the length of the start year, e.g. start day 365 and end day 1 give 1 - 365 +
            // 365 = +1D.
            days += start.getActualMaximum(Calendar.DAY_OF_YEAR)
        }
        return "+${days}D"
    }

    fun getEndDateShort(): String {
        return Common.dateToString(Common.stringToDate(endDate, "yyyy-MM-dd'T'HH:mm:ss").time, "dd/MM")
    }

    fun getEndDateTime(): String {
        return Common.dateToString(Common.stringToDate(endDate, "yyyy-MM-dd'T'HH:mm:ss").time, "(dd/MM) HH:mm")
    }

    fun getEndTime(): String {
        // Characters 11 to 15 of a yyyy-MM-dd'T'HH:mm:ss string are HH:mm. Throws on a null or
        // shorter endDate.
        return endDate!!.substring(11, 16)
    }

    /**
     * Throws when listSegment is empty.
     */
    fun getCabinClass(): String = listSegment[0].getClassInfo() ?: "Phổ thông"

    fun getDurationText(): String {
        val hour = duration / 60
        // duration is in minutes, so 135 gives 2h15p.
        val minute = duration - (hour * 60)
        return "${hour}h${minute}p"
    }

    fun getLunarDate2(fromStart: Boolean): String {
        var lunarDate=""
        if (fromStart){
            // The first ten characters are the yyyy-MM-dd date part.
            lunarDate=Common.getLunarDate(Common.stringToDate(startDate!!.substring(0,10), "yyyy-MM-dd").time)
        }
        else
        {
            lunarDate=Common.getLunarDate(Common.stringToDate(endDate!!.substring(0,10), "yyyy-MM-dd").time)
        }

        return lunarDate
    }

    fun getStartTime(): String {
        return startDate!!.substring(11, 16)
    }

    fun getSegmentIds(): ArrayList<Int> {
        val ids = ArrayList<Int>()
        listSegment.forEach {
            ids.add(it.getDuration()!!)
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
            if (it.getHasStop()!!)
                points.add(it.getStopPoint()!!)
        }
        // Gives an empty string when no segment has a stop.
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
}
