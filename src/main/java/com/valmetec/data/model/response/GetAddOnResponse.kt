package com.valmetec.data.model.response

import com.valmetec.data.model.AddOnInfo

import ue.c_2

/**
 * Status is a nullable Boolean, so null, true and false differ.
 */
class GetAddOnResponse(
    @c_2("data") val data: List<AddOnInfo>? = null,
    @c_2("status") val status: Boolean? = null,
)
