/*
 * Serializable train coach whose computed properties turn its order and seat count into display
 * labels.
 */
package com.valmetec.data.model

import java.io.Serializable

class TrainCoach : Serializable {
    var id: Int? = null
    var trainVLId: Int? = null
    var coachName: String = ""
    var seatCount: Int = 0
    var status: Int? = null
    var statusText: String = ""
    var detail: String = ""
    var order: String? = null
    var webGroup: String = ""
    var coachNumberXP: Int? = null
    var layout: Int = 0
    var selectKey: String = ""

    /**
     * Keeps a trailing space and shows "null" when order is unset.
     */
    val coachOrder: String?
        get() = "Toa $order "

    /**
     * Zero and negative counts both fall into the no-seats label.
     */
    val seatRemain: String
        get() = if (seatCount > 0) {
            "Còn $seatCount ghế"
        } else {
            "Hết ghế"
        }
}
