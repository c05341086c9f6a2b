/*
 * Packs a group type, a total amount and a response object into a Parcelable, written and read
 * back in the order int, double, then response.
 */
package app.payment.state

import android.os.Parcel
import android.os.Parcelable
import vn.wellaren.paymentsdk.data.model.ResponseObject

data class PaymentResult(
        val groupType: Int,
        val totalAmount: Double,
        val response: ResponseObject
) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Result(groupType=$groupType, totalAmount=$totalAmount, response=$response)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(groupType)
        parcel.writeDouble(totalAmount)
        // The response is written bare, so createFromParcel must read it last through
        // ResponseObject.CREATOR, after the int and double.
        response.writeToParcel(parcel, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentResult> = PaymentResultCreator()
    }

    class PaymentResultCreator : Parcelable.Creator<PaymentResult> {

        override fun createFromParcel(parcel: Parcel): PaymentResult {
            // The fields carry no names, so the reads here must match the write order above
            // exactly.
            return PaymentResult(
                    parcel.readInt(),
                    parcel.readDouble(),
                    ResponseObject.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<PaymentResult?> {
            return arrayOfNulls(size)
        }
    }
}
