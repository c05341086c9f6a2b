package vn.wellaren.paymentsdk.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import vn.wellaren.paymentsdk.R

/**
 * A way to pay. type is the method's number in the gateway's requests (EWallet 1, DomesticCard 2,
 * InternationalCard 3, Token 4, PayAtStore 5, QRCode 6, Installment 7, AppToApp 8); value is its
 * flag in SupportMethod.methodId and in the merchant's list of methods (EWallet 1, DomesticCard 2,
 * InternationalCard 4, PayAtStore 8, Token 16, Installment 32, QRCode 64, AppToApp 128).
 * What the gateway told about the method, and what was loaded for it since, is in [Fields]; two
 * methods are equal when they are of one kind and hold equal fields.
 */
sealed class PaymentMethod(
    val type: Int,
    val value: Int,
    @DrawableRes val stylizedDrawableResId: Int,
    private val fields: Fields
) : Parcelable {

    /** What one method holds besides its kind. */
    data class Fields(
        val banks: List<Bank> = emptyList(),
        val createPreOrderResponse: CreatePreOrderResponse? = null,
        val paymentTokens: List<PaymentToken> = emptyList(),
        val supportedApps: List<SupportedApp> = emptyList(),
        val supportedQRs: List<SupportedQR> = emptyList(),
        val supportMethod: SupportMethod? = null,
        val tokenizationInfo: TokenizationInfo? = null
    )

    val banks: List<Bank> get() = fields.banks
    val createPreOrderResponse: CreatePreOrderResponse? get() = fields.createPreOrderResponse
    val paymentTokens: List<PaymentToken> get() = fields.paymentTokens
    val supportedApps: List<SupportedApp> get() = fields.supportedApps
    val supportedQRs: List<SupportedQR> get() = fields.supportedQRs
    val supportMethod: SupportMethod? get() = fields.supportMethod
    val tokenizationInfo: TokenizationInfo? get() = fields.tokenizationInfo

    /** The method's number in the gateway's requests. */
    val paymentMethodType: Int get() = type

    /** Whether the SDK takes the card itself (its own form) rather than the bank's page. */
    val isInternal: Boolean get() = supportMethod?.isInternal ?: false

    /** Whether a card paid this way may be saved as a token. */
    val isTokenSupported: Boolean get() = supportMethod?.isTokenSupported ?: false

    /** Whether the merchant app, not the SDK's result screen, shows how the payment ended. */
    val disabledPaymentResult: Boolean get() = supportMethod?.disabledPaymentResult ?: false

    /** Whether a bank is chosen for this method: the card kinds, installment and saved cards. */
    val hasSupportedBanks: Boolean
        get() = this is DomesticCard || this is InternationalCard || this is Installment || this is Token

    /**
     * A copy with the given parts replaced. copy(banks, null) is the method with its banks loaded
     * and no pre-order yet.
     */
    open fun copy(
        banks: List<Bank> = this.banks,
        response: CreatePreOrderResponse? = this.createPreOrderResponse,
        paymentTokens: List<PaymentToken> = this.paymentTokens,
        supportedApps: List<SupportedApp> = this.supportedApps,
        supportedQRs: List<SupportedQR> = this.supportedQRs,
        supportMethod: SupportMethod? = this.supportMethod,
        tokenizationInfo: TokenizationInfo? = this.tokenizationInfo
    ): PaymentMethod = create(
        Fields(banks, response, paymentTokens, supportedApps, supportedQRs, supportMethod, tokenizationInfo)
    )

    /** The same kind of method holding these fields. */
    protected abstract fun create(fields: Fields): PaymentMethod

    override fun equals(other: Any?): Boolean =
        other is PaymentMethod && other.javaClass == javaClass && other.fields == fields

    override fun hashCode(): Int = 31 * javaClass.hashCode() + fields.hashCode()

    override fun toString(): String = "${javaClass.simpleName}(type=$type, value=$value, $fields)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(fields.banks)
        parcel.writeParcelable(fields.createPreOrderResponse, flags)
        parcel.writeTypedList(fields.paymentTokens)
        parcel.writeTypedList(fields.supportedApps)
        parcel.writeTypedList(fields.supportedQRs)
        parcel.writeParcelable(fields.supportMethod, flags)
        parcel.writeParcelable(fields.tokenizationInfo, flags)
    }

    /** Reads a method of one kind in the order writeToParcel wrote it. */
    class Creator<T : PaymentMethod>(private val make: (Fields) -> T) : Parcelable.Creator<T> {
        override fun createFromParcel(parcel: Parcel): T {
            val loader = PaymentMethod::class.java.classLoader
            return make(
                Fields(
                    parcel.createTypedArrayList(Bank.CREATOR).orEmpty(),
                    parcel.readParcelable(loader),
                    parcel.createTypedArrayList(PaymentToken.CREATOR).orEmpty(),
                    parcel.createTypedArrayList(SupportedApp.CREATOR).orEmpty(),
                    parcel.createTypedArrayList(SupportedQR.CREATOR).orEmpty(),
                    parcel.readParcelable(loader),
                    parcel.readParcelable(loader)
                )
            )
        }

        @Suppress("UNCHECKED_CAST")
        override fun newArray(size: Int): Array<T?> = arrayOfNulls<PaymentMethod>(size) as Array<T?>
    }

    class EWallet(fields: Fields = Fields()) : PaymentMethod(1, 1, R.drawable.py_ic_method_ewallet, fields) {
        override fun create(fields: Fields) = EWallet(fields)

        companion object {
            @JvmField
            val CREATOR = Creator(::EWallet)
        }
    }

    class DomesticCard(fields: Fields = Fields()) : PaymentMethod(2, 2, R.drawable.py_ic_method_domestic_card, fields) {
        override fun create(fields: Fields) = DomesticCard(fields)

        companion object {
            @JvmField
            val CREATOR = Creator(::DomesticCard)
        }
    }

    class InternationalCard(fields: Fields = Fields()) :
        PaymentMethod(3, 4, R.drawable.py_ic_method_international_card, fields) {
        override fun create(fields: Fields) = InternationalCard(fields)

        companion object {
            @JvmField
            val CREATOR = Creator(::InternationalCard)
        }
    }

    class PayAtStore(fields: Fields = Fields()) : PaymentMethod(5, 8, R.drawable.py_ic_method_pay_at_store, fields) {
        override fun create(fields: Fields) = PayAtStore(fields)

        companion object {
            @JvmField
            val CREATOR = Creator(::PayAtStore)
        }
    }

    /** Saved cards. */
    class Token(fields: Fields = Fields()) : PaymentMethod(4, 16, R.drawable.py_ic_method_token, fields) {
        override fun create(fields: Fields) = Token(fields)

        /** The first saved card, or null. */
        val paymentToken: PaymentToken? get() = paymentTokens.firstOrNull()

        /** The saved card when there is exactly one, else null. */
        val singlePaymentToken: PaymentToken? get() = paymentTokens.singleOrNull()

        /** This method without the given card. */
        fun removeToken(token: PaymentToken): Token =
            Token(Fields(banks, createPreOrderResponse, paymentTokens - token, supportedApps, supportedQRs,
                supportMethod, tokenizationInfo))

        companion object {
            @JvmField
            val CREATOR = Creator(::Token)
        }
    }

    class Installment(fields: Fields = Fields()) : PaymentMethod(7, 32, R.drawable.py_ic_method_installment, fields) {
        override fun create(fields: Fields) = Installment(fields)

        /** The same as PaymentMethod.copy, typed as an Installment. */
        override fun copy(
            banks: List<Bank>,
            response: CreatePreOrderResponse?,
            paymentTokens: List<PaymentToken>,
            supportedApps: List<SupportedApp>,
            supportedQRs: List<SupportedQR>,
            supportMethod: SupportMethod?,
            tokenizationInfo: TokenizationInfo?
        ): Installment =
            Installment(Fields(banks, response, paymentTokens, supportedApps, supportedQRs, supportMethod, tokenizationInfo))

        /** Whether amount reaches the bank's installment minimum; a bank with none takes any amount. */
        fun isValidMinAmountInstallment(amount: Double, bank: Bank): Boolean =
            bank.minAmount == null || amount >= bank.minAmount

        /** Whether amount stays within the bank's installment maximum; a bank with none takes any amount. */
        fun isValidMaxAmountInstallment(amount: Double, bank: Bank): Boolean =
            bank.maxAmount == null || amount <= bank.maxAmount

        companion object {
            @JvmField
            val CREATOR = Creator(::Installment)
        }
    }

    class QRCode(fields: Fields = Fields()) : PaymentMethod(6, 64, R.drawable.py_ic_method_qr_code, fields) {
        override fun create(fields: Fields) = QRCode(fields)

        companion object {
            @JvmField
            val CREATOR = Creator(::QRCode)
        }
    }

    /** Paying in another app, chosen among supportedApps. */
    class AppToApp(fields: Fields = Fields()) : PaymentMethod(8, 128, R.drawable.py_ic_method_app_to_app, fields) {
        override fun create(fields: Fields) = AppToApp(fields)

        companion object {
            @JvmField
            val CREATOR = Creator(::AppToApp)
        }
    }

    /** No method, or one this SDK doesn't know. */
    class Unknown(fields: Fields = Fields()) : PaymentMethod(-1, -1, R.drawable.ic_placeholder_wrapped, fields) {
        override fun create(fields: Fields) = Unknown(fields)

        companion object {
            @JvmField
            val CREATOR = Creator(::Unknown)
        }
    }

    companion object {

        /** The method whose flag is value, as in the merchant's list and SupportMethod.methodId. */
        @JvmStatic
        fun from(value: Int): PaymentMethod = when (value) {
            1 -> EWallet()
            2 -> DomesticCard()
            4 -> InternationalCard()
            8 -> PayAtStore()
            16 -> Token()
            32 -> Installment()
            64 -> QRCode()
            128 -> AppToApp()
            else -> Unknown()
        }
    }
}

/** The first method of the given type (its number in the gateway's requests), or null. */
fun findPaymentMethod(methods: List<PaymentMethod>, type: Int): PaymentMethod? = methods.firstOrNull { it.type == type }
