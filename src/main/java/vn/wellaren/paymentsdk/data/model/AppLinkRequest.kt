/*
 * Carries an app code and order number for a payment request, which Gson writes under the names
 * AppCode and OrderNo.
 */
package vn.wellaren.paymentsdk.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AppLinkRequest(
    @field:SerializedName("AppCode")
    @field:Expose
    private val appCode: String? = null,
    @field:SerializedName("OrderNo")
    @field:Expose
    private val orderInfo: String? = null
) : BasePaymentRequest()
