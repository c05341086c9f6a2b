/*
 * Parcelable, Gson-mapped holder for a tokenization payload made of four nullable strings plus an
 * optional TokenType. writeToParcel and CREATOR.createFromParcel must read and write the fields in
 * the same order, with the enum sent as a presence flag followed by its name. create is a factory
 * with positional defaults over the constructor.
 */
package vn.wellaren.paymentsdk.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TokenizationInfo(

    @SerializedName("AuthToken")
    @Expose
    val authToken: String? = null,
    @SerializedName("AuthTokenTemp")
    @Expose
    val authTokenTemp: String? = null,
    @SerializedName("PaymentTokenID")
    @Expose
    val paymentTokenId: String? = null,
    @SerializedName("UserID")
    @Expose
    val userId: String? = null,
    @SerializedName("Type")
    @Expose
    val tokenType: TokenType? = null

) : Parcelable {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<TokenizationInfo> {
            override fun createFromParcel(parcel: Parcel): TokenizationInfo {
                // Reads the four strings in declaration order, then a flag. A non-zero flag means
                // an enum name follows, which is turned back into a TokenType with valueOf.
                return TokenizationInfo(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) TokenType.valueOf(parcel.readString()!!) else null
                )
            }

            override fun newArray(size: Int): Array<TokenizationInfo?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The first parameter is named token but fills authToken. Every argument defaults to null,
         * so create() gives an all-null instance.
         */
        fun create(
            token: String? = null,
            authTokenTemp: String? = null,
            paymentTokenId: String? = null,
            userId: String? = null,
            tokenType: TokenType? = null,
        ): TokenizationInfo {
            return TokenizationInfo(token, authTokenTemp, paymentTokenId, userId, tokenType)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(authToken)
            writeString(authTokenTemp)
            writeString(paymentTokenId)
            writeString(userId)
            // A null tokenType writes only 0, and a present one writes 1 and then its name.
            // createFromParcel depends on this flag to know whether a string follows.
            tokenType?.run {
                writeInt(1)
                writeString(name)
            } ?: writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

}
