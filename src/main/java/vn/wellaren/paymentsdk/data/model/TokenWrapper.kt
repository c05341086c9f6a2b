/*
 * Describes one saved payment token for display: bank code, masked or full bank number, token id
 * and logo URL. It passes between Android components as a Parcelable with four strings in a fixed
 * order, which createFromParcel reads back in the same order.
 */
package vn.wellaren.paymentsdk.data.model

import android.os.Parcel
import android.os.Parcelable

data class TokenWrapper(
    val bankCode: String = "",
    val bankNumber: String = "",
    val paymentTokenId: String = "",
    val logoUrl: String = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        // An empty token id means no token is chosen and gives "None"; otherwise bankCode "VCB"
        // with bankNumber "1234" gives "VCB - 1234".
        return if (paymentTokenId.isEmpty()) "None" else "$bankCode - $bankNumber"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bankCode)
        parcel.writeString(bankNumber)
        parcel.writeString(paymentTokenId)
        parcel.writeString(logoUrl)
    }

    companion object CREATOR : Parcelable.Creator<TokenWrapper> {
        /**
         * Reads bankCode, bankNumber, paymentTokenId and logoUrl in write order, and each !!
         * throws if a null string was written.
         */
        override fun createFromParcel(parcel: Parcel): TokenWrapper {
            return TokenWrapper(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TokenWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
