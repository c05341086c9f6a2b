/*
 * Holds the payment method, pre-order response, bank fee, card, contact and tokenization details
 * as one Parcelable. Serialization is positional: writeToParcel puts the method first via
 * writeParcelable and then the five SDK models bare, and PaymentFinishCreator reads them back in
 * that same order. toString is overridden so the object prints under the name Finish rather than
 * the data class name.
 */
package app.payment.state

import android.os.Parcel
import android.os.Parcelable
import vn.wellaren.paymentsdk.data.model.BankFee
import vn.wellaren.paymentsdk.data.model.CardInfo
import vn.wellaren.paymentsdk.data.model.CreatePreOrderResponse
import vn.wellaren.paymentsdk.data.model.CustomerContact
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.TokenizationInfo

data class PaymentFinish(
        val method: PaymentMethod,
        val preOrderResponse: CreatePreOrderResponse,
        val bankFee: BankFee,
        val cardInfo: CardInfo,
        val contactInfo: CustomerContact,
        val tokenizationInfo: TokenizationInfo
) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Finish(method=$method, preOrderResponse=$preOrderResponse, bankFee=$bankFee, cardInfo=$cardInfo, contactInfo=$contactInfo, tokenizationInfo=$tokenizationInfo)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The method goes first with a class header, unlike the rest, so the creator must read it
        // with readParcelable before calling the other CREATORs.
        parcel.writeParcelable(method, flags)
        preOrderResponse.writeToParcel(parcel, 0)
        bankFee.writeToParcel(parcel, 0)
        cardInfo.writeToParcel(parcel, 0)
        contactInfo.writeToParcel(parcel, 0)
        tokenizationInfo.writeToParcel(parcel, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentFinish> = PaymentFinishCreator()
    }

    class PaymentFinishCreator : Parcelable.Creator<PaymentFinish> {

        override fun createFromParcel(parcel: Parcel): PaymentFinish {
            return PaymentFinish(
                    parcel.readParcelable<PaymentMethod>(PaymentFinish::class.java.classLoader)!!,
                    CreatePreOrderResponse.CREATOR.createFromParcel(parcel),
                    BankFee.CREATOR.createFromParcel(parcel),
                    CardInfo.CREATOR.createFromParcel(parcel),
                    CustomerContact.CREATOR.createFromParcel(parcel),
                    TokenizationInfo.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PaymentFinish?> {
            return arrayOfNulls(size)
        }
    }
}
