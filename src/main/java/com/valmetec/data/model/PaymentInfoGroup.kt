package com.valmetec.data.model

import java.util.ArrayList

import ue.c_2

/**
 * order may be null. paymentMethod defaults to an empty list, never null.
 */
data class PaymentInfoGroup(
    @c_2("order")
    val order: OrderInfo? =null,
    @c_2("payment_method")
    val paymentMethod: ArrayList<PaymentType> = arrayListOf()
)
