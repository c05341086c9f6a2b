/*
 * Contact details that Gson maps from snake_case JSON keys; any field stays null when its key is
 * absent.
 */
package com.valmetec.data.model

import com.google.gson.annotations.SerializedName

data class Contact(
    @SerializedName("contact_name")
    val contactName: String? = null,
    @SerializedName("contact_phone")
    val contactPhone: String? = null,
    @SerializedName("contact_email")
    val contactEmail: String? = null,
)
