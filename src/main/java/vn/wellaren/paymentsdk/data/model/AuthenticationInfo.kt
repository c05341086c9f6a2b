/*
 * Carries authentication details such as bank response data, an OTP code, auth types and a
 * reference ID, which Gson maps to capitalised JSON names and which pass between Android
 * components as a Parcelable. Writing and reading the parcel must follow the same field order, and
 * each nullable Int is preceded by a presence flag.
 */
package vn.wellaren.paymentsdk.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AuthenticationInfo(
    @field:SerializedName("BankResponseData")
    @field:Expose
    val bankResponseData: String?,
    @field:SerializedName("XmlVerifyData")
    @field:Expose
    val xmlVerifyData: String? = null,
    @field:SerializedName("CardHolderName")
    @field:Expose
    val cardHolderName: String? = null,
    @field:SerializedName("OTPCode")
    @field:Expose
    val otpCode: String? = null,
    @field:SerializedName("OriginAuthType")
    @field:Expose
    val originAuthType: Int? = null,
    @field:SerializedName("AppAuthType")
    @field:Expose
    val appAuthType: Int? = null,
    @field:SerializedName("AuthReferenceID")
    @field:Expose
    val authReferenceID: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bankResponseData)
        parcel.writeString(xmlVerifyData)
        parcel.writeString(cardHolderName)
        parcel.writeString(otpCode)
        // A 1 written before the value marks it present, and a lone 0 marks null, because writeInt
        // cannot take null; for example, a null type writes just 0.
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
         * Reads fields in the exact order they were written; each flag decides whether the next
         * int is this field's value or belongs to the following field.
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
