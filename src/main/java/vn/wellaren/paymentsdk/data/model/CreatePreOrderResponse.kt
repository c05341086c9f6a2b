/*
 * Holds the gateway's reply to opening a pre-order, read by Gson, and lets it travel as a
 * Parcelable. writeToParcel and createFromParcel go field by field in one order. The date and the
 * two lists go through writeValue and readValue, which tag each value with its type so it can be
 * rebuilt.
 */
package vn.wellaren.paymentsdk.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The order the gateway opened for one method: its id, the page to pay it on, the code to pay it
 * with at a store and until when, and the apps or QR codes it can be paid with.
 */
data class CreatePreOrderResponse(
    @Expose
    @SerializedName("OrderID")
    val orderId: String? = null,
    @Expose
    @SerializedName("PaymentUrl")
    val paymentUrl: String? = null,
    @Expose
    @SerializedName("PaymentCode")
    val paymentCode: String? = null,
    @Expose
    @SerializedName("PaymentExpired")
    val paymentExpired: Date? = null,
    @Expose
    @SerializedName("CashAmount")
    val cashAmount: Double = 0.0,
    @Expose
    @SerializedName("AppSupports")
    val supportedApps: List<SupportedApp>? = null,
    @Expose
    @SerializedName("QRSupports")
    val supportedQRs: List<SupportedQR>? = null,
    @Expose
    @SerializedName("ItemCode")
    val itemCode: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderId)
        parcel.writeString(paymentUrl)
        parcel.writeString(paymentCode)
        // writeValue takes null as well as a Date, so a missing expiry comes back as null.
        parcel.writeValue(paymentExpired)
        parcel.writeDouble(cashAmount)
        parcel.writeValue(supportedApps)
        parcel.writeValue(supportedQRs)
        parcel.writeString(itemCode)
    }

    companion object {
        /**
         * JvmField puts CREATOR on the class as a static field, which is where Android looks for
         * it when rebuilding an object from a parcel.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<CreatePreOrderResponse> {
            // readValue returns Any?, so the list casts are unchecked and their element types are
            // not tested here.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): CreatePreOrderResponse {
                // readValue needs a class loader to find the classes of the values it rebuilds,
                // and this class's loader is the one used.
                val loader = CreatePreOrderResponse::class.java.classLoader
                return CreatePreOrderResponse(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readValue(loader) as Date?,
                    parcel.readDouble(),
                    parcel.readValue(loader) as List<SupportedApp>?,
                    parcel.readValue(loader) as List<SupportedQR>?,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<CreatePreOrderResponse?> = arrayOfNulls(size)
        }
    }
}
