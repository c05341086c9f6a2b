/*
 * Plain mutable holder for one train seat's ticket fields and package pricing fields. It is
 * Serializable so it can be passed as a whole, and every field starts at zero, empty text or null.
 */
package com.valmetec.data.model

import java.io.Serializable

class TrainSeat : Serializable {

    //region Ticket info
    var ticketId: Int = 0
    var fare: Int = 0
    var insurance: Int = 0
    var coachNum: String = ""
    var seatNumber: String = ""
    var coachName: String? = null
    var seatType: String = ""
    var statusText: String = ""
    var status: Int = 0
    var seatTypeId: Int? = null
    var coachLayout: Int = 0
    var selectKey = ""
    //endregion

    //region Package info
    var trainId: Int = 0
    /**
     * id, trainVLId and seatTypeId stay null until assigned, unlike the zero-defaulted integer
     * fields.
     */
    var id: Int? = null
    var trainVLId: Int? = null
    var price: Int = 0
    var totalPrice: Int = 0
    var discount: Int = 0

}
