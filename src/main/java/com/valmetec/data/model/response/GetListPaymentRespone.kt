/*
 * Wraps a PaymentInfoGroup object read from the "data" key.
 */
package com.valmetec.data.model.response

import com.valmetec.data.model.PaymentInfoGroup

import com.google.gson.annotations.SerializedName

class GetListPaymentRespone (
    @SerializedName("data") val data: PaymentInfoGroup? = null,
)
