/*
 * Gson model of the bank account details attached to a Payment; every field is nullable.
 */
package com.valmetec.data.model

import com.google.gson.annotations.SerializedName

data class PaymentDetail(
    @SerializedName("branch")
    val branch: String? = null,
    @SerializedName("account_name")
    val accountName: String? = null,
    @SerializedName("account_number")
    val accountNumber: String? = null
)
