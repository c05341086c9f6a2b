package com.valmetec.data.model.response

import com.valmetec.data.model.PaymentInfoGroup

import ue.c_2

/**
 * Data defaults to null; check it before reading payment groups.
 */
class GetListPaymentRespone (
    @c_2("data") val data: PaymentInfoGroup? = null,
)
