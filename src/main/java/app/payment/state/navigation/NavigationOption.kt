package app.payment.state.navigation

import android.os.Parcel
import android.os.Parcelable
import vn.wellaren.model.Order
import vn.wellaren.paymentsdk.data.model.CardInfo
import vn.wellaren.paymentsdk.data.model.CreatePreOrderResponse
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.PaymentToken
import vn.wellaren.paymentsdk.data.model.TokenizationInfo

/**
 * Where the payment screen opens: WellarenPaymentSDK builds one and WellarenPaymentSDKActivity reads
 * it from the "pm_navigation_extra" extra. Browser leaves the SDK for the browser instead.
 */
sealed class NavigationOption : Parcelable {

    /** The values this option carries, in constructor order; they travel through the parcel. */
    protected abstract fun values(): List<Any?>

    /** The customer-info screen for a saved card token. */
    class Tokenization(
        val paymentToken: PaymentToken,
        val preOrderResponse: CreatePreOrderResponse,
        val cardInfo: CardInfo,
        val tokenizationInfo: TokenizationInfo,
        val paymentMethod: PaymentMethod
    ) : NavigationOption() {
        override fun values() = listOf(paymentToken, preOrderResponse, cardInfo, tokenizationInfo, paymentMethod)
    }

    /** The method list holding this one method. */
    class Method(
        val order: Order,
        val paymentMethod: PaymentMethod,
        val preOrderResponse: CreatePreOrderResponse?
    ) : NavigationOption() {
        override fun values() = listOf(order, paymentMethod, preOrderResponse)
    }

    /** The pre-order's payment page, opened in the browser. */
    class Default(val paymentMethod: PaymentMethod, val preOrderResponse: CreatePreOrderResponse) : NavigationOption() {
        override fun values() = listOf(paymentMethod, preOrderResponse)
    }

    class Browser(val url: String) : NavigationOption() {
        override fun values() = listOf(url)
    }

    /** The method list; with no methods it starts empty. */
    class MethodList(val order: Order? = null, val paymentMethods: List<PaymentMethod> = emptyList()) : NavigationOption() {
        override fun values() = listOf(order, paymentMethods)
    }

    /** The card or installment form of a bank the SDK handles itself. */
    class Internal(val paymentMethod: PaymentMethod, val preOrderResponse: CreatePreOrderResponse) : NavigationOption() {
        override fun values() = listOf(paymentMethod, preOrderResponse)
    }

    class PayAtStore(val preOrderResponse: CreatePreOrderResponse) : NavigationOption() {
        override fun values() = listOf(preOrderResponse)
    }

    class QR(val paymentMethod: PaymentMethod, val preOrderResponse: CreatePreOrderResponse) : NavigationOption() {
        override fun values() = listOf(paymentMethod, preOrderResponse)
    }

    /** Hands the order to the payment app with this code; transactionId is the link opened. */
    class OpenApp(
        val transactionId: String,
        val appCode: String,
        val response: CreatePreOrderResponse,
        val option: PaymentMethod
    ) : NavigationOption() {
        override fun values() = listOf(transactionId, appCode, response, option)
    }

    class OpenBrowser(val transactionId: String) : NavigationOption() {
        override fun values() = listOf(transactionId)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(javaClass.simpleName)
        parcel.writeList(values())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NavigationOption> = NavigationOptionCreator()
    }

    class NavigationOptionCreator : Parcelable.Creator<NavigationOption> {

        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): NavigationOption {
            val name = parcel.readString()
            val v = ArrayList<Any?>()
            parcel.readList(v, NavigationOption::class.java.classLoader)
            return when (name) {
                "Tokenization" -> Tokenization(v[0] as PaymentToken, v[1] as CreatePreOrderResponse, v[2] as CardInfo,
                    v[3] as TokenizationInfo, v[4] as PaymentMethod)
                "Method" -> Method(v[0] as Order, v[1] as PaymentMethod, v[2] as CreatePreOrderResponse?)
                "Default" -> Default(v[0] as PaymentMethod, v[1] as CreatePreOrderResponse)
                "Browser" -> Browser(v[0] as String)
                "Internal" -> Internal(v[0] as PaymentMethod, v[1] as CreatePreOrderResponse)
                "PayAtStore" -> PayAtStore(v[0] as CreatePreOrderResponse)
                "QR" -> QR(v[0] as PaymentMethod, v[1] as CreatePreOrderResponse)
                "OpenApp" -> OpenApp(v[0] as String, v[1] as String, v[2] as CreatePreOrderResponse, v[3] as PaymentMethod)
                "OpenBrowser" -> OpenBrowser(v[0] as String)
                else -> MethodList(v[0] as Order?, v[1] as List<PaymentMethod>)
            }
        }

        override fun newArray(size: Int): Array<NavigationOption?> = arrayOfNulls(size)
    }
}
