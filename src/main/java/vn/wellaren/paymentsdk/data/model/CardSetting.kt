package vn.wellaren.paymentsdk.data.model

import android.os.Parcel
import android.os.Parcelable
import ue.a_2
import ue.c_2

/**
 * Missing int settings default to Int.MIN_VALUE rather than null, and type defaults to EXTERNAL.
 */
data class CardSetting(
    @a_2
    @c_2("AuthMethod")
    val authMethod: List<String>? = null,
    @a_2
    @c_2("BankSettings")
    val bankSettings: Int = Int.MIN_VALUE,
    @a_2
    @c_2("RequiredBankSettings")
    val requiredBankSettings: Int = Int.MIN_VALUE,
    @a_2
    @c_2("BankType")
    val bankType: Int? = null,
    @a_2
    @c_2("CardNumberLength")
    val cardNumberLength: String? = null,
    @a_2
    @c_2("IdentificationNumber")
    val identificationNumber: String? = null,
    @a_2
    @c_2("CardCode")
    val cardCode: String? = null,
    @a_2
    @c_2("BanNumber")
    val banNumber: String? = null,
    @a_2
    @c_2("Type")
    val type: FlowType = FlowType.EXTERNAL,
): Parcelable {


    /**
     * Reads fields in exactly the order writeToParcel writes them, including the bankType presence
     * flag; reordering either side shifts every later value.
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

    fun isInternal(): Boolean {
        // Exhaustive when: a new FlowType constant will not compile until it is mapped here.
        return when (type) {
            FlowType.EXTERNAL -> false
            FlowType.INTERNAL -> true
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(authMethod)
        parcel.writeInt(bankSettings)
        parcel.writeInt(requiredBankSettings)
        // Presence flag, followed by the value when present
        if (bankType != null) {
            parcel.writeInt(1)
            parcel.writeInt(bankType)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(cardNumberLength)
        parcel.writeString(identificationNumber)
        parcel.writeString(cardCode)
        parcel.writeString(banNumber)
        // Written by name so the constructor can restore it with valueOf; renaming a constant
        // breaks reading parcels written under the old name.
        parcel.writeString(type.name)
    }

    companion object CREATOR : Parcelable.Creator<CardSetting> {
        override fun createFromParcel(parcel: Parcel): CardSetting {
            return CardSetting(parcel)
        }

        override fun newArray(size: Int): Array<CardSetting?> {
            return arrayOfNulls(size)
        }
    }
}
