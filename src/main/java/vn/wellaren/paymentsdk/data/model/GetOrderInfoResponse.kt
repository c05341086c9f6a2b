package vn.wellaren.paymentsdk.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** How an order stands. */
class GetOrderInfoResponse(
    @Expose
    @SerializedName("OrderStatus")
    val orderStatus: OrderStatus? = null
)
