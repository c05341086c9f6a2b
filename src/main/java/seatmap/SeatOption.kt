/*
 * Gson-mapped single seat, holding its availability, row label and index, seat letter, charge,
 * display color and text, and a selection key.
 */
package seatmap

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SeatOption : Serializable {
    @SerializedName("available")
    var available: Boolean = false

    @SerializedName("rowIdentifier")
    var rowIdentifier: String? = null

    /**
     * rowIndex with seatIdentifier forms the "12-C" key that SeatMapFragment matches to cells;
     * rowIdentifier with seatIdentifier forms the shown label "12C".
     */
    @SerializedName("rowIndex")
    var rowIndex: Int = 0
        private set

    @SerializedName("columnIndex")
    private var columnIndex = 1

    @SerializedName("seatIdentifier")
    var seatIdentifier: String = ""

    /**
     * Charges are summed as Int in SeatMapFragment.updateSummary.
     */
    @SerializedName("seatCharges")
    var seatCharges: Int = 0

    @SerializedName("color")
    var color: String? = null

    @SerializedName("text")
    var text: String? = null

    @SerializedName("selectionKey")
    var selectionKey: String = ""
}
