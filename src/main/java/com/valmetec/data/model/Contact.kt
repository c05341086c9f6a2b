package com.valmetec.data.model

import ue.c_2

/**
 * All three fields default to null, so a Contact can be built with none of them.
 */
data class Contact(
    @c_2("contact_name")
    val contactName: String? = null,
    @c_2("contact_phone")
    val contactPhone: String? = null,
    @c_2("contact_email")
    val contactEmail: String? = null,
)
