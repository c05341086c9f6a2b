package vn.wellaren.paymentsdk.data.model

import ue.a_2
import ue.c_2

/**
 * orderInfo is serialized under the key "OrderNo", not "OrderInfo".
 */
data class AppLinkRequest(
    @field:c_2("AppCode")
    @field:a_2
    private val appCode: String? = null,
    @field:c_2("OrderNo")
    @field:a_2
    private val orderInfo: String? = null
) : BasePaymentRequest()
