/*
 * Describes an app by its code, name and logo URL, and lets it pass between Android components as
 * a Parcelable.
 */
package vn.wellaren.paymentsdk.data.model

import android.os.Parcel
import android.os.Parcelable

data class AppWrapper(
    val appCode: String = "",
    val appName: String = "",
    val logoUrl: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appCode)
        parcel.writeString(appName)
        parcel.writeString(logoUrl)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AppWrapper> {
        /**
         * Reads the three strings in the order writeToParcel wrote them; the !! throws if any of
         * them arrives null.
         */
        override fun createFromParcel(parcel: Parcel): AppWrapper {
            return AppWrapper(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AppWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
