/*
 * Bundles a pre-order response, payment token, card and tokenization details and the chosen
 * payment method into one Parcelable so the whole set can travel between Android components.
 * writeToParcel and CustomerInfoCreator.createFromParcel must handle the fields in the same order,
 * since a Parcel is read back sequentially with no field names.
 */
package app.payment.state

import android.os.Parcel
import android.os.Parcelable
import vn.wellaren.paymentsdk.data.model.CardInfo
import vn.wellaren.paymentsdk.data.model.CreatePreOrderResponse
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.PaymentToken
import vn.wellaren.paymentsdk.data.model.TokenizationInfo

data class CustomerInfo(
        val preOrderResponse: CreatePreOrderResponse,
        val paymentToken: PaymentToken,

        val cardInfo: CardInfo,
        val tokenizationInfo: TokenizationInfo,
        val method: PaymentMethod
): Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The four SDK models are written bare, with no class header, so reading them back relies
        // on calling their CREATORs directly in this exact order, with the method read last
        // through readParcelable.
        preOrderResponse.writeToParcel(parcel, 0)
        paymentToken.writeToParcel(parcel, 0)
        cardInfo.writeToParcel(parcel, 0)
        tokenizationInfo.writeToParcel(parcel, 0)
        parcel.writeParcelable(method, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomerInfo> = CustomerInfoCreator()
    }

    class CustomerInfoCreator : Parcelable.Creator<CustomerInfo>
    {

        override fun createFromParcel(parcel: Parcel): CustomerInfo {
            return CustomerInfo(
                CreatePreOrderResponse.CREATOR.createFromParcel(parcel),
                    PaymentToken.CREATOR.createFromParcel(parcel),
                    CardInfo.CREATOR.createFromParcel(parcel),
                    TokenizationInfo.CREATOR.createFromParcel(parcel),
                    parcel.readParcelable(CustomerInfo::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<CustomerInfo?> {
            return arrayOfNulls(size)
        }
    }
}
