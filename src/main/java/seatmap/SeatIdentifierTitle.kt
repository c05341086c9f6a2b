/*
 * Gson-mapped column label; SeatMapFragment builds one seat view per label in each row.
 */
package seatmap

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only value is read outside; SeatMapFragment uses it in each cell's key.
 */
class SeatIdentifierTitle : Serializable {
    @SerializedName("index")
    private var index: Int = 1

    @SerializedName("value")
    var value: String? = null
        private set

}
