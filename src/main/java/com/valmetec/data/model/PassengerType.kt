/*
 * Passenger categories, each with display text; PaxInfoList sorts passengers into lists by these.
 */
package com.valmetec.data.model

import java.io.Serializable

enum class PassengerType(val text: String) : Serializable {
    ADULT("Người lớn"),
    CHILD("Trẻ em"),
    INFANT("Em bé"),
    STUDENT("Học sinh"),
    OLDER("Người cao tuổi")
}
