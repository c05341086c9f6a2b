package com.valmetec.data.model.request

import com.google.gson.annotations.SerializedName

/**
 * The properties map to snake_case JSON keys, such as sessionId to "session_id". Every
 * field is nullable and defaults to null.
 */
data class GetOrderXmlRequest(
    @SerializedName("session_id")
    var sessionId: String? = null,

    @SerializedName("contact_email")
    var contactEmail: String? = null,

    @SerializedName("contact_name")
    var contactName: String? = null,

    @SerializedName("contact_phone")
    var contactPhone: String? = null,

    @SerializedName("payment_type")
    var paymentType: String? = null,

    @SerializedName("payment_bank")
    var paymentBank: String? = null,

    ) : BaseModel()
