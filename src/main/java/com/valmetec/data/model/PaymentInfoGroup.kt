/*
 * Gson model pairing an order with its list of payment methods.
 */
package com.valmetec.data.model

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

/**
 * paymentMethod starts as an empty list when built from Kotlin without arguments.
 */
data class PaymentInfoGroup(
    @SerializedName("order")
    val order: OrderInfo? =null,
    @SerializedName("payment_method")
    val paymentMethod: ArrayList<PaymentType> = arrayListOf()
)
