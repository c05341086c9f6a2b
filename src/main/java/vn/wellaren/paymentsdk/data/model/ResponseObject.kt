package vn.wellaren.paymentsdk.data.model

import android.os.Parcel
import android.os.Parcelable

/** What the merchant app is told when a payment ends: a code, what is known of the order, and a message. */
data class ResponseObject(
    val code: Int,
    val data: ResponseData?,
    val message: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeParcelable(data, flags)
        parcel.writeString(message)
    }

    companion object CREATOR : Parcelable.Creator<ResponseObject> {
        override fun createFromParcel(parcel: Parcel): ResponseObject = ResponseObject(
            parcel.readInt(),
            parcel.readParcelable(ResponseData::class.java.classLoader),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<ResponseObject?> = arrayOfNulls(size)
    }
}
