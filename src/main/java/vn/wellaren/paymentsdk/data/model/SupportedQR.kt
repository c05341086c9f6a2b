/*
 * Holds one QR payment option parsed from JSON by Gson, with an order number, image, link, data,
 * provider identity and the apps that can open it. The object can cross Android components through
 * its hand-written Parcelable code. writeToParcel and Creator.createFromParcel must keep exactly
 * the same field order: six strings, then a list marker, then the apps. Adding or reordering a
 * field means changing both sides together.
 */
package vn.wellaren.paymentsdk.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SupportedQR constructor(
    @Expose
    @SerializedName("OrderNo")
    val orderNo: String? = null,

    @Expose
    @SerializedName("Image")
    val image: String? = null,

    @Expose
    @SerializedName("Link")
    val link: String? = null,

    @Expose
    @SerializedName("Data")
    val data: String? = null,

    @Expose
    @SerializedName("ProviderName")
    val providerName: String? = null,

    @Expose
    @SerializedName("ProviderCode")
    val providerCode: String? = null,

    @Expose
    @SerializedName("AppSupports")
    val supportedApps: List<SupportedApp>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orderNo)
        dest.writeString(image)
        dest.writeString(link)
        dest.writeString(data)
        dest.writeString(providerName)
        dest.writeString(providerCode)
        // A leading flag separates a null list (0) from a present one (1), so an empty list
        // survives the round trip as empty rather than becoming null.
        if (supportedApps != null) {
            dest.writeInt(1)
            dest.writeInt(supportedApps.size)
            // Each app writes itself inline with flags 0, so reading back depends on
            // SupportedApp.CREATOR consuming exactly what its writeToParcel wrote.
            supportedApps.forEach { it.writeToParcel(dest, 0) }
        } else {
            dest.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<SupportedQR> {
        override fun createFromParcel(source: Parcel): SupportedQR {
            val orderNo: String? = source.readString()
            val image: String? = source.readString()
            val link: String? = source.readString()
            val data: String? = source.readString()
            val providerName: String? = source.readString()
            val providerCode: String? = source.readString()
            var supportApps: ArrayList<SupportedApp>? = null
            // Reads the presence flag written above; when it is 0 the list stays null and no
            // length is read.
            if (source.readInt() != 0) {
                val len = source.readInt()
                supportApps = ArrayList(len)
                // Apps are read back in the order they were written, for example a length of 2
                // followed by two SupportedApp records.
                repeat(len) {
                    supportApps.add(SupportedApp.CREATOR.createFromParcel(source))
                }
            }
            return SupportedQR(orderNo, image, link, data, providerName, providerCode, supportApps)
        }

        override fun newArray(size: Int): Array<SupportedQR?> {
            return arrayOfNulls(size)
        }

    }
}
