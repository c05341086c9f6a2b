package vn.wellaren.paymentsdk.data.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** An app the order can be paid in. */
data class SupportedApp(
    @Expose
    @SerializedName("AppCode")
    val appCode: String = "",
    @Expose
    @SerializedName("AppName")
    val appName: String = "",
    @Expose
    @SerializedName("Logo")
    val logo: String = "",
    @Expose
    @SerializedName("PackageName")
    val appPackageName: String = ""
) : Parcelable {

    /**
     * The part of the app's link that only the app itself opens: its scheme, as "scheme://". A
     * link without a scheme is returned whole.
     */
    fun getAppSchema(url: String): String = Uri.parse(url).scheme?.let { "$it://" } ?: url

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appCode)
        parcel.writeString(appName)
        parcel.writeString(logo)
        parcel.writeString(appPackageName)
    }

    companion object CREATOR : Parcelable.Creator<SupportedApp> {
        override fun createFromParcel(parcel: Parcel): SupportedApp = SupportedApp(
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty()
        )

        override fun newArray(size: Int): Array<SupportedApp?> = arrayOfNulls(size)
    }
}
