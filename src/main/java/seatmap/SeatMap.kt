/*
 * Gson-mapped seat map response carrying the aircraft name, column labels, seat groups and legend
 * entries, with equality, hashing and text form built from all four fields. SeatMapFragment reads
 * it from a response's data to draw the header, the legend cards and the seat grid.
 */
package seatmap

import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SeatMap(
        @SerializedName("airCraft")
        var airCraft: String = "",

        @SerializedName("seatIdentifierTitles")
        var seatIdentifierTitles: ArrayList<SeatIdentifierTitle> = ArrayList(),

        @SerializedName("seatGroups")
        var seatGroups: ArrayList<SeatGroup> = ArrayList(),

        @SerializedName("seatType")
        val seatType: ArrayList<SeatLegend> = ArrayList()
) : BaseObservable(), Serializable {

    /**
     * Lists are compared element by element through ArrayList.equals; the element classes shown
     * define no equals, so two separately parsed maps with the same content compare unequal unless
     * their lists hold the same instances.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SeatMap) return false

        if (airCraft != other.airCraft) return false
        if (seatIdentifierTitles != other.seatIdentifierTitles) return false
        if (seatGroups != other.seatGroups) return false
        if (seatType != other.seatType) return false

        return true
    }

    /**
     * Uses the same four fields in the same order as equals, each folded in with multiplier 31, so
     * equal maps hash alike.
     */
    override fun hashCode(): Int {
        var result = airCraft.hashCode()
        result = 31 * result + seatIdentifierTitles.hashCode()
        result = 31 * result + seatGroups.hashCode()
        result = 31 * result + seatType.hashCode()
        return result
    }

    override fun toString(): String {
        return "SeatMap(airCraft=$airCraft, seatIdentifierTitles=$seatIdentifierTitles, seatGroups=$seatGroups, seatType=$seatType)"
    }
}
