/*
 * Holds one card or bank setting that Gson fills from JSON, keyed by the @SerializedName names,
 * and passes between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * must handle the fields in the same order, because a Parcel has no keys. isInternal reads only
 * the flow type.
 */
package vn.wellaren.paymentsdk.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CardSetting(
    @Expose
    @SerializedName("AuthMethod")
    val authMethod: List<String>? = null,
    @Expose
    @SerializedName("BankSettings")
    val bankSettings: Int = Int.MIN_VALUE,
    @Expose
    @SerializedName("RequiredBankSettings")
    val requiredBankSettings: Int = Int.MIN_VALUE,
    @Expose
    @SerializedName("BankType")
    val bankType: Int? = null,
    @Expose
    @SerializedName("CardNumberLength")
    val cardNumberLength: String? = null,
    @Expose
    @SerializedName("IdentificationNumber")
    val identificationNumber: String? = null,
    @Expose
    @SerializedName("CardCode")
    val cardCode: String? = null,
    @Expose
    @SerializedName("BanNumber")
    val banNumber: String? = null,
    @Expose
    @SerializedName("Type")
    val type: FlowType = FlowType.EXTERNAL,
): Parcelable {


    /**
     * Reads the fields in exactly the order writeToParcel writes them. If type holds a name with
     * no matching FlowType constant, valueOf throws IllegalArgumentException.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList(),
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        FlowType.valueOf(parcel.readString()!!)
    )

    /**
     * The when is used as an expression, so it must cover every FlowType constant. Adding a
     * constant stops this from compiling until a branch is added.
     */
    fun isInternal(): Boolean {
        return when (type) {
            FlowType.EXTERNAL -> false
            FlowType.INTERNAL -> true
        }
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(authMethod)
        // Int.MIN_VALUE is written as a plain int like any other value, so the default survives
        // the round trip.
        parcel.writeInt(bankSettings)
        parcel.writeInt(requiredBankSettings)
        // Presence flag, followed by the value when present
        if (bankType != null) {
            // A 1 flag followed by the value lets the constructor tell a null bankType apart from
            // a stored number.
            parcel.writeInt(1)
            parcel.writeInt(bankType)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(cardNumberLength)
        parcel.writeString(identificationNumber)
        parcel.writeString(cardCode)
        parcel.writeString(banNumber)
        // The enum is stored by its name so that the constructor can restore it with valueOf.
        parcel.writeString(type.name)
    }

    /**
     * The companion is named CREATOR so that Android finds the static CREATOR field that
     * Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<CardSetting> {
        override fun createFromParcel(parcel: Parcel): CardSetting {
            return CardSetting(parcel)
        }

        override fun newArray(size: Int): Array<CardSetting?> {
            return arrayOfNulls(size)
        }
    }
}
