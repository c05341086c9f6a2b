package com.valmetec.data.model.response

import com.valmetec.data.model.PaymentOrderXml

import ue.c_2

/**
 * Data defaults to null; check it before reading order fields.
 */
class GetOrderXmlRespone(
    @c_2("data") val data: PaymentOrderXml? = null,
)
