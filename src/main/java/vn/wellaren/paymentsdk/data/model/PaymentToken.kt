/*
 * Carries one saved card token from the gateway's JSON to the screens that show and pay with it.
 * Gson fills the annotated fields. writeToParcel and CREATOR.createFromParcel then copy all ten
 * constructor fields through a Parcel in one fixed order. createFromParcel must read the fields
 * back in exactly the order writeToParcel wrote them, so a new field has to be added to both in
 * the same place.
 */
package vn.wellaren.paymentsdk.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A card the user saved with a bank: shown by its masked number, paid with by its id. bank and
 * isInternalCard are not sent: they are found on the phone from the banks of the token method.
 */
data class PaymentToken(
    @Expose
    @SerializedName("PaymentTokenID")
    val paymentTokenId: String = "",
    @Expose
    @SerializedName("BankCode")
    val bankCode: String = "",
    @Expose
    @SerializedName("BankNumber")
    val bankNumber: String = "",
    @Expose
    @SerializedName("BankHolder")
    val bankHolder: String = "",
    @Expose
    @SerializedName("CardType")
    val cardType: Int = 0,
    @Expose
    @SerializedName("TokenType")
    val tokenType: TokenType? = null,
    @Expose
    @SerializedName("LogoUrl")
    val logoUrl: String = "",
    @Expose
    @SerializedName("RequireCVV")
    val requireCvv: Boolean = false,
    val bank: Bank? = null,
    val isInternalCard: Boolean = false
) : Parcelable {

    /**
     * Nothing here holds file descriptors, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paymentTokenId)
        parcel.writeString(bankCode)
        parcel.writeString(bankNumber)
        parcel.writeString(bankHolder)
        parcel.writeInt(cardType)
        // The enum travels as its constant name, or null when unset; createFromParcel maps a
        // non-null name back with valueOf.
        parcel.writeString(tokenType?.name)
        parcel.writeString(logoUrl)
        // Booleans travel as ints, and the reader takes any non-zero value as true.
        parcel.writeInt(if (requireCvv) 1 else 0)
        // Writes the bank's class name and content, or a null marker; the reader resolves the
        // class with Bank's class loader.
        parcel.writeParcelable(bank, flags)
        parcel.writeInt(if (isInternalCard) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<PaymentToken> {
        /**
         * A null string read back becomes "", matching the constructor defaults, so the string
         * fields are never null after a round trip.
         */
        override fun createFromParcel(parcel: Parcel): PaymentToken = PaymentToken(
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty(),
            parcel.readInt(),
            parcel.readString()?.let { TokenType.valueOf(it) },
            parcel.readString().orEmpty(),
            parcel.readInt() != 0,
            parcel.readParcelable(Bank::class.java.classLoader),
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<PaymentToken?> = arrayOfNulls(size)
    }
}
