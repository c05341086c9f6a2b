/*
 * Account data parsed by Gson. SerializedName maps JSON keys such as phone_number and
 * waitting_booking onto Kotlin properties. The class extends BaseObservable for data binding and
 * is Serializable.
 */
package com.valmetec.data.model

import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * waitingBooking, successBooking and unseenNotification have no defaults, so Kotlin callers must
 * always pass them.
 */
data class User(
    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("uid")
    val uid: String? = null,

    @SerializedName("name")
    var userName: String? = null,

    @SerializedName("email")
    var userEmail: String? = null,

    @SerializedName("provider")
    val provider: String? = null,

    @SerializedName("phone_number")
    var phoneNumber: String? = null,

    @SerializedName("avatar")
    var avatar: String? = "",

    @SerializedName("birthday")
    var birthDay: String? = "",

    @SerializedName("level")
    val level: Int = 0,

    @SerializedName("point")
    val point: Point = Point(),

    @SerializedName("waitting_booking")
    val waitingBooking: Int,

    @SerializedName("success_booking")
    val successBooking: Int,

    @SerializedName("unseen_notification")
    val unseenNotification: Int,

    @SerializedName("created_at")
    val created_at: String = ""

) : BaseObservable(), Serializable {
    /**
     * Declared in the body rather than the constructor, so equals, hashCode, copy and toString
     * ignore it.
     */
    var payMeBalance = 0
}
