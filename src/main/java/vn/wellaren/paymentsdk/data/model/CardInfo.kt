/*
 * Holds the card a payment is made with, as Gson sends it, and carries it between Android
 * components as a Parcelable. Builder fills in the fields the payer types, starting from the
 * all-empty defaults. writeToParcel and CREATOR.createFromParcel must keep one field order,
 * because a parcel holds only values, not names.
 */
package vn.wellaren.paymentsdk.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The card a payment is made with, as it goes to the gateway; fields the bank doesn't ask for are "". */
data class CardInfo(
    @Expose
    @SerializedName("BankCode")
    val bankCode: String = "",
    @Expose
    @SerializedName("CardNumber")
    val cardNumber: String = "",
    @Expose
    @SerializedName("CardHolderName")
    val cardHolderName: String = "",
    @Expose
    @SerializedName("ExpirationDate")
    val expirationDate: String = "",
    @Expose
    @SerializedName("IssuanceDate")
    val issuanceDate: String = "",
    @Expose
    @SerializedName("CVV")
    val cvv: String = "",
    @Expose
    @SerializedName("CardType")
    val cardType: Int = 0,
    @Expose
    @SerializedName("CardCode")
    val cardCode: String? = null,
    @Expose
    @SerializedName("RequireSaveCard")
    val requireSaveCard: Boolean = false,
    @Expose
    @SerializedName("OnUsBankCode")
    val onUsBankCode: String? = null
) : Parcelable {

    /** The card number's first six digits, which tell its bank (or the whole number when shorter). */
    val cardPrefix: String get() = cardNumber.filter { it.isDigit() }.take(6)

    /**
     * Each setter swaps info for a copy with one field changed and returns this builder, so calls
     * can be chained. build returns whatever copy is current, and values built earlier keep the
     * fields they had. cardCode and onUsBankCode have no setter here, so they stay null.
     */
    class Builder {
        private var info = CardInfo()

        fun bankCode(bankCode: String) = apply { info = info.copy(bankCode = bankCode) }

        fun cardNumber(cardNumber: String) = apply { info = info.copy(cardNumber = cardNumber) }

        fun cardHolderName(cardHolderName: String) = apply { info = info.copy(cardHolderName = cardHolderName) }

        fun expirationDate(expirationDate: String) = apply { info = info.copy(expirationDate = expirationDate) }

        fun issuanceDate(issuanceDate: String) = apply { info = info.copy(issuanceDate = issuanceDate) }

        fun cvv(cvv: String) = apply { info = info.copy(cvv = cvv) }

        fun cardType(cardType: Int) = apply { info = info.copy(cardType = cardType) }

        fun requireSaveCard(requireSaveCard: Boolean) = apply { info = info.copy(requireSaveCard = requireSaveCard) }

        fun build(): CardInfo = info
    }

    override fun describeContents(): Int = 0

    /**
     * Writes the fields in declaration order, and createFromParcel reads the same ten values back
     * in that order. Adding or moving a field means changing both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bankCode)
        parcel.writeString(cardNumber)
        parcel.writeString(cardHolderName)
        parcel.writeString(expirationDate)
        parcel.writeString(issuanceDate)
        parcel.writeString(cvv)
        parcel.writeInt(cardType)
        parcel.writeString(cardCode)
        // The flag goes into the parcel as an Int, 1 for true and 0 for false; reading takes any
        // non-zero value as true.
        parcel.writeInt(if (requireSaveCard) 1 else 0)
        parcel.writeString(onUsBankCode)
    }

    companion object CREATOR : Parcelable.Creator<CardInfo> {
        /**
         * orEmpty turns a null string into "" for the six non-null fields, while cardCode and
         * onUsBankCode are read as they are, null included.
         */
        override fun createFromParcel(parcel: Parcel): CardInfo = CardInfo(
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readString()
        )

        override fun newArray(size: Int): Array<CardInfo?> = arrayOfNulls(size)
    }
}
