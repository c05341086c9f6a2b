/*
 * Carries the pre-order response and the chosen payment method as a Parcelable pair; the creator
 * reads the response first and the method second, mirroring writeToParcel.
 */
package app.payment.state

import android.os.Parcel
import android.os.Parcelable
import vn.wellaren.paymentsdk.data.model.CreatePreOrderResponse
import vn.wellaren.paymentsdk.data.model.PaymentMethod

data class InputPaymentInfo(
        
        val preOrderResponse: CreatePreOrderResponse,
        val method: PaymentMethod
): Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written without a class header, so the reader must call CreatePreOrderResponse.CREATOR
        // itself.
        preOrderResponse.writeToParcel(parcel, 0)
        parcel.writeParcelable(method, flags)
    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<InputPaymentInfo> = InputPaymentInfoCreator()
    }

    class InputPaymentInfoCreator : Parcelable.Creator<InputPaymentInfo>
    {

        override fun createFromParcel(parcel: Parcel): InputPaymentInfo {
            return InputPaymentInfo(
                    CreatePreOrderResponse.CREATOR.createFromParcel(parcel),
                    parcel.readParcelable<PaymentMethod>(InputPaymentInfo::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<InputPaymentInfo?> {
            return arrayOfNulls(size)
        }
    }
}
