package com.valmetec.data.model.request

import json.JsonKey

/**
 * The PascalCase properties map to snake_case JSON keys, such as SessionId to "session_id". Every
 * field is nullable and defaults to null.
 */
data class GetOrderXmlRequest(
    @JsonKey("session_id")
    var SessionId: String? = null,

    @JsonKey("contact_email")
    var ContactEmail: String? = null,

    @JsonKey("contact_name")
    var ContactName: String? = null,

    @JsonKey("contact_phone")
    var ContactPhone: String? = null,

    @JsonKey("payment_type")
    var PaymentType: String? = null,

    @JsonKey("payment_bank")
    var PaymentBank: String? = null,

    ) : BaseModel()
