/*
 * Holds the outcome of a payment as the SDK hands it back, and copies it through a Parcel. The
 * strings and doubles use typed writes. The Date and the token list go through writeValue, which
 * tags each value with its kind, or with a null marker. createFromParcel reads the fields back in
 * the same order and casts the two tagged values to their types. The field order in writeToParcel
 * and createFromParcel must match exactly.
 */
package vn.wellaren.paymentsdk.data.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * What is known of a finished payment: the card token saved for the user (authToken), the order,
 * the code and deadline to pay it at a store, the fee and total, and the user's saved cards.
 */
data class ResponseData(
    val authToken: String? = null,
    val paymentCode: String? = null,
    val customerEmail: String? = null,
    val orderId: String? = null,
    val orderXML: String? = null,
    val paymentExpired: Date? = null,
    val paymentFee: Double = 0.0,
    val totalAmount: Double = 0.0,
    val cashAmount: Double = 0.0,
    val tokenWrappers: List<TokenWrapper>? = null
) : Parcelable {

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(authToken)
        parcel.writeString(paymentCode)
        parcel.writeString(customerEmail)
        parcel.writeString(orderId)
        parcel.writeString(orderXML)
        // writeValue accepts null here. A missing deadline comes back as null, and the cast to
        // Date? accepts it.
        parcel.writeValue(paymentExpired)
        parcel.writeDouble(paymentFee)
        parcel.writeDouble(totalAmount)
        parcel.writeDouble(cashAmount)
        // The list and each of its elements are written with writeValue, so a null list also
        // round-trips as null.
        parcel.writeValue(tokenWrappers)
    }

    companion object {
        /**
         * Only forwards to the constructor, with the same defaults, so callers can name just the
         * fields they have.
         */
        fun create(
            authToken: String? = null,
            paymentCode: String? = null,
            customerEmail: String? = null,
            orderId: String? = null,
            orderXML: String? = null,
            paymentExpired: Date? = null,
            paymentFee: Double = 0.0,
            totalAmount: Double = 0.0,
            cashAmount: Double = 0.0,
            tokenWrappers: List<TokenWrapper>? = null
        ): ResponseData = ResponseData(
            authToken, paymentCode, customerEmail, orderId, orderXML, paymentExpired, paymentFee, totalAmount,
            cashAmount, tokenWrappers
        )

        @JvmField
        val CREATOR = object : Parcelable.Creator<ResponseData> {
            // readValue returns Any?, and the element type of the list cannot be checked at
            // runtime after erasure.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): ResponseData {
                // The class loader is needed to resolve the classes of the tagged values read
                // back.
                val loader = ResponseData::class.java.classLoader
                return ResponseData(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readValue(loader) as Date?,
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readValue(loader) as List<TokenWrapper>?
                )
            }

            override fun newArray(size: Int): Array<ResponseData?> = arrayOfNulls(size)
        }
    }
}
