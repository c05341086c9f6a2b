package vn.wellaren.paymentsdk.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The gateway's fee quote for a card: feeInfo is handed back unchanged when the payment is
 * enrolled, onUsBankCode is the bank that takes the card.
 */
data class BankFee(
    @Expose
    @SerializedName("FeeInfo")
    val feeInfo: String? = null,
    @Expose
    @SerializedName("OnUsBankCode")
    val onUsBankCode: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(feeInfo)
        parcel.writeString(onUsBankCode)
    }

    companion object CREATOR : Parcelable.Creator<BankFee> {
        override fun createFromParcel(parcel: Parcel): BankFee = BankFee(parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<BankFee?> = arrayOfNulls(size)
    }
}
