/*
 * Gson fills the exposed fields from the gateway's bank list, and the object then passes between
 * screens as a Parcelable. writeToParcel and createFromParcel must agree field by field in both
 * position and type. If a field is added to only one of them, every later field is read from the
 * wrong bytes.
 */
package vn.wellaren.paymentsdk.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A bank that takes a method, as the gateway lists it. The two validXxxAmountInstallment flags are
 * not sent: they are worked out on the phone from the order amount, for installment payments.
 */
data class Bank(
    @Expose
    @SerializedName("BankCode")
    val bankCode: String = "",
    @Expose
    @SerializedName("BankName")
    val bankName: String = "",
    @Expose
    @SerializedName("LogoUrl")
    val logoUrl: String = "",
    @Expose
    @SerializedName("IsInternal")
    val isInternal: Boolean = false,
    @Expose
    @SerializedName("CardSettings")
    val cardSettings: List<CardSetting> = emptyList(),
    @Expose
    @SerializedName("MinAmount")
    val minAmount: Double? = null,
    @Expose
    @SerializedName("MaxAmount")
    val maxAmount: Double? = null,
    @Expose
    @SerializedName("Periods")
    val periods: List<String> = emptyList(),
    @Expose
    @SerializedName("ValidationType")
    val validationType: InstallmentValidationType? = null,
    @Expose
    @SerializedName("MinValidMonths")
    val minValidMonths: Int? = null,
    @Expose
    @SerializedName("IsSupportToken")
    val isSupportToken: Boolean = false,
    val validMinAmountInstallment: Boolean = true,
    val validMaxAmountInstallment: Boolean = true
) : Parcelable {

    override fun describeContents(): Int = 0

    /** Field by field in declaration order; createFromParcel reads the same order. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bankCode)
        parcel.writeString(bankName)
        parcel.writeString(logoUrl)
        // Booleans travel as ints; any non-zero value reads back as true.
        parcel.writeInt(if (isInternal) 1 else 0)
        // Writes the size and then each CardSetting. createTypedArrayList reads them back through
        // CardSetting.CREATOR.
        parcel.writeTypedList(cardSettings)
        // writeValue tags the value with its type, so a null amount survives the trip and
        // readValue returns null.
        parcel.writeValue(minAmount)
        parcel.writeValue(maxAmount)
        parcel.writeStringList(periods)
        // The enum travels by name, or as null when absent. valueOf throws on a name the enum does
        // not have.
        parcel.writeString(validationType?.name)
        parcel.writeValue(minValidMonths)
        parcel.writeInt(if (isSupportToken) 1 else 0)
        parcel.writeInt(if (validMinAmountInstallment) 1 else 0)
        parcel.writeInt(if (validMaxAmountInstallment) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Bank> {
        /**
         * A null string read back becomes the empty default, matching the constructor's defaults.
         */
        override fun createFromParcel(parcel: Parcel): Bank = Bank(
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty(),
            parcel.readInt() != 0,
            parcel.createTypedArrayList(CardSetting.CREATOR).orEmpty(),
            parcel.readValue(Double::class.java.classLoader) as Double?,
            parcel.readValue(Double::class.java.classLoader) as Double?,
            parcel.createStringArrayList().orEmpty(),
            parcel.readString()?.let { InstallmentValidationType.valueOf(it) },
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )

        /**
         * Gives the platform arrays of the right type when a Bank array is unparcelled.
         */
        override fun newArray(size: Int): Array<Bank?> = arrayOfNulls(size)
    }
}
