/*
 * Describes one payment method the gateway accepts, as Gson reads it from the JSON. localizedName
 * and localizedDescription pick the English or Vietnamese text of a Content each time they are
 * read, going by the device's default locale at that moment. The object also round-trips through a
 * Parcel, and createFromParcel reads the six fields in exactly the order writeToParcel wrote them.
 */
package vn.wellaren.paymentsdk.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Locale

/** What the gateway tells about one method it takes; methodId is the method's flag (PaymentMethod.value). */
data class SupportMethod(
    @Expose
    @SerializedName("MethodID")
    val methodId: Int = -1,
    @Expose
    @SerializedName("Name")
    val name: Content? = null,
    @Expose
    @SerializedName("Description")
    val description: Content? = null,
    @Expose
    @SerializedName("IsInternal")
    val isInternal: Boolean = false,
    @Expose
    @SerializedName("IsTokenSupported")
    val isTokenSupported: Boolean = false,
    @Expose
    @SerializedName("DisabledPaymentResult")
    val disabledPaymentResult: Boolean = false
) : Parcelable {

    /** The name in the language the SDK runs in (English when that is English, else Vietnamese). */
    val localizedName: String? get() = name?.localized()

    /**
     * Same language rule as localizedName, applied to the description; null when there is no
     * description.
     */
    val localizedDescription: String? get() = description?.localized()

    /**
     * Only the language part is compared. For example, en_GB yields "en" and gets contentEn, while
     * vi_VN or fr_FR get contentVi.
     */
    private fun Content.localized(): String? =
        if (Locale.getDefault().language == Locale.ENGLISH.language) contentEn else contentVi

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(methodId)
        // The Content values may be null. writeParcelable writes a null marker for them, and the
        // reader returns null again.
        parcel.writeParcelable(name, flags)
        parcel.writeParcelable(description, flags)
        // Each boolean travels as an int, 1 for true and 0 for false; the reader treats any
        // non-zero value as true.
        parcel.writeInt(if (isInternal) 1 else 0)
        parcel.writeInt(if (isTokenSupported) 1 else 0)
        parcel.writeInt(if (disabledPaymentResult) 1 else 0)
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Android looks
     * up.
     */
    companion object CREATOR : Parcelable.Creator<SupportMethod> {
        /**
         * The MethodID default of -1 only applies when the JSON lacks the field; after a parcel
         * round trip, methodId keeps whatever value was written.
         */
        override fun createFromParcel(parcel: Parcel): SupportMethod = SupportMethod(
            parcel.readInt(),
            parcel.readParcelable(Content::class.java.classLoader),
            parcel.readParcelable(Content::class.java.classLoader),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )

        /**
         * Required by Parcelable.Creator; the array's slots start as null.
         */
        override fun newArray(size: Int): Array<SupportMethod?> = arrayOfNulls(size)
    }
}
