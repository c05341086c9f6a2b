package com.valmetec.data.model

import androidx.databinding.BaseObservable
import json.JsonKey
import java.io.Serializable

/**
 * The three booking and notification counts have no defaults, so every construction must pass
 * them.
 */
data class User(
    @JsonKey("id")
    val id: Int = 0,

    @JsonKey("uid")
    val uid: String? = null,

    @JsonKey("name")
    var userName: String? = null,

    @JsonKey("email")
    var userEmail: String? = null,

    @JsonKey("provider")
    val provider: String? = null,

    @JsonKey("phone_number")
    var phoneNumber: String? = null,

    @JsonKey("avatar")
    var avatar: String? = "",

    @JsonKey("birthday")
    var birthDay: String? = "",

    @JsonKey("level")
    val level: Int = 0,

    @JsonKey("point")
    val point: Point = Point(),

    @JsonKey("waitting_booking")
    val waitingBooking: Int,

    @JsonKey("success_booking")
    val successBooking: Int,

    @JsonKey("unseen_notification")
    val unseenNotification: Int,

    @JsonKey("created_at")
    val created_at: String = ""

) : BaseObservable(), Serializable {
    /**
     * Body property, left out of equals, hashCode, toString and copy, so copy() resets it to 0.
     */
    var payMeBalance = 0
}
