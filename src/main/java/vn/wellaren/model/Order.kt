/*
 * Carries an order's checksum, order info and cash amount between Android components as a
 * Parcelable. Only the first two fields carry Gson annotations, so only they map to the JSON keys
 * CheckSum and OrderInfo.
 */
package vn.wellaren.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class Order(
        @field:Expose @field:SerializedName("CheckSum") val checksum: String? = null,
        @field:Expose @field:SerializedName("OrderInfo") val orderInfo: String? = null,
        val cashAmount: Double = 0.0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(checksum)
        parcel.writeString(orderInfo)
        parcel.writeDouble(cashAmount)
    }

    companion object CREATOR : Parcelable.Creator<Order> {
        /**
         * Reads the fields in the same order writeToParcel writes them: string, string, double.
         * Reordering either side would shift values into the wrong fields.
         */
        override fun createFromParcel(parcel: Parcel): Order {
            return Order(
                    checksum = parcel.readString(),
                    orderInfo = parcel.readString(),
                    cashAmount = parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<Order?> {
            return arrayOfNulls(size)
        }
    }
}
