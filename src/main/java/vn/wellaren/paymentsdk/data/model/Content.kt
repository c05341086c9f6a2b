/*
 * Holds one piece of text in two language variants, read by Gson from the Content_vi and
 * Content_en keys. It is parcelled as two strings in a fixed order, and either string may be null.
 */
package vn.wellaren.paymentsdk.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Content(
    @Expose
    @SerializedName("Content_vi")
    var contentVi: String? = null,
    @Expose
    @SerializedName("Content_en")
    val contentEn: String? = null
): Parcelable {

    /**
     * Reads contentVi first and then contentEn, matching the write order. Swapping either side
     * would swap the two languages.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contentVi)
        parcel.writeString(contentEn)
    }

    companion object CREATOR : Parcelable.Creator<Content> {
        override fun createFromParcel(parcel: Parcel): Content {
            return Content(parcel)
        }

        override fun newArray(size: Int): Array<Content?> {
            return arrayOfNulls(size)
        }
    }
}
