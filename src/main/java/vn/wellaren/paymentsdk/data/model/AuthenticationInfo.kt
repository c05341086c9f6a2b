package vn.wellaren.paymentsdk.data.model

import android.os.Parcel
import android.os.Parcelable
import ue.a_2
import ue.c_2

data class AuthenticationInfo(
    @field:c_2("BankResponseData")
    @field:a_2
    val bankResponseData: String?,
    @field:c_2("XmlVerifyData")
    @field:a_2
    val xmlVerifyData: String? = null,
    @field:c_2("CardHolderName")
    @field:a_2
    val cardHolderName: String? = null,
    @field:c_2("OTPCode")
    @field:a_2
    val otpCode: String? = null,
    @field:c_2("OriginAuthType")
    @field:a_2
    val originAuthType: Int? = null,
    @field:c_2("AppAuthType")
    @field:a_2
    val appAuthType: Int? = null,
    @field:c_2("AuthReferenceID")
    @field:a_2
    val authReferenceID: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bankResponseData)
        parcel.writeString(xmlVerifyData)
        parcel.writeString(cardHolderName)
        parcel.writeString(otpCode)
        // A nullable Int is written as a flag (1 present, 0 absent), followed by the value only
        // when present.
        if (originAuthType != null) {
            parcel.writeInt(1)
            parcel.writeInt(originAuthType)
        } else {
            parcel.writeInt(0)
        }
        if (appAuthType != null) {
            parcel.writeInt(1)
            parcel.writeInt(appAuthType)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(authReferenceID)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AuthenticationInfo> {
        /**
         * Reads in exactly the order writeToParcel wrote. Each Int field consumes its flag first
         * and then the value only if the flag is non-zero. Reordering either side shifts every
         * later field.
         */
        override fun createFromParcel(parcel: Parcel): AuthenticationInfo = AuthenticationInfo(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString()
        )

        override fun newArray(size: Int): Array<AuthenticationInfo?> = arrayOfNulls(size)
    }
}
