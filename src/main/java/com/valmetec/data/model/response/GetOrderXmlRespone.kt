/*
 * Wraps a PaymentOrderXml object read from the "data" key.
 */
package com.valmetec.data.model.response

import com.valmetec.data.model.PaymentOrderXml

import com.google.gson.annotations.SerializedName

class GetOrderXmlRespone(
    @SerializedName("data") val data: PaymentOrderXml? = null,
)
