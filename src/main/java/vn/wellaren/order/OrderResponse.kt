/*
 * Holds an order reply mapped by Gson: a checksum, order data under key data, and a cash amount.
 */
package vn.wellaren.order

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class OrderResponse(
    @SerializedName("checksum")
    @Expose
    var checksum: String? = null,

    @SerializedName("data")
    @Expose
    var orderInfo: String? = null,

    var cashAmount: Double = .0
)
