/*
 * Holds one payment's settings and can only be made through Builder, since the constructor is
 * private. Each property reads its builder field once, when build runs, so later builder calls
 * leave an option that is already built as it was. Builder starts from Language.VIETNAMESE, style
 * 0, empty strings, no methods, no saved card and PAYMENT. service and period are fixed at null
 * and 0 and have no setter.
 */
package vn.wellaren.paymentsdk.data.model

import androidx.annotation.StyleRes
import vn.wellaren.model.Language

/**
 * How the merchant app wants one payment made: the screens' language and theme, the payer, and
 * which methods (narrowed to one bank, saved card or app when given) are offered.
 */
class PaymentOption private constructor(builder: Builder) {

    val language: Language = builder.language

    /**
     * StyleRes marks styleResId as a style resource id; the default of 0 names no style.
     */
    @StyleRes
    val styleResId: Int = builder.styleResId
    val customerEmail: String = builder.customerEmail
    val customerPhone: String = builder.customerPhone
    val userId: String = builder.userId
    val authToken: String = builder.authToken
    val bankCode: String = builder.bankCode
    val shopId: String = builder.shopId
    val itemCode: String = builder.itemCode
    /**
     * The methods offered, as passed to withSupportedPaymentMethods; the list is empty when that
     * was never called.
     */
    val paymentMethods: List<PaymentMethod> = builder.paymentMethods
    val transactionType: SDKTransactionType = builder.transactionType
    val tokenWrapper: TokenWrapper? = builder.tokenWrapper
    val appCode: String = builder.appCode

    /** The service the pre-order is opened under; none is sent when null. */
    val service: String? = null

    /** The installment period (months) to choose first, 0 for none. */
    val period: Int = 0

    /**
     * Its fields are internal so the PaymentOption constructor can read them. Each with-method
     * sets one field and returns the builder for chaining.
     */
    class Builder {
        internal var language = Language.VIETNAMESE
        internal var styleResId = 0
        internal var customerEmail = ""
        internal var customerPhone = ""
        internal var userId = ""
        internal var authToken = ""
        internal var bankCode = ""
        internal var shopId = ""
        internal var itemCode = ""
        internal var paymentMethods: List<PaymentMethod> = emptyList()
        internal var transactionType = SDKTransactionType.PAYMENT
        internal var tokenWrapper: TokenWrapper? = null
        internal var appCode = ""

        fun withLanguage(language: Language) = apply { this.language = language }

        fun withStyleResId(@StyleRes styleResId: Int) = apply { this.styleResId = styleResId }

        fun withCustomerEmail(customerEmail: String) = apply { this.customerEmail = customerEmail }

        fun withCustomerPhone(customerPhone: String) = apply { this.customerPhone = customerPhone }

        fun withUserId(userId: String) = apply { this.userId = userId }

        fun withAuthToken(authToken: String) = apply { this.authToken = authToken }

        fun withBankCode(bankCode: String) = apply { this.bankCode = bankCode }

        fun withShopId(shopId: String) = apply { this.shopId = shopId }

        fun withItemCode(itemCode: String) = apply { this.itemCode = itemCode }

        fun withSupportedPaymentMethods(paymentMethods: List<PaymentMethod>) = apply { this.paymentMethods = paymentMethods }

        fun withSDKTransactionType(transactionType: SDKTransactionType) = apply { this.transactionType = transactionType }

        /**
         * A null argument clears any saved card set earlier.
         */
        fun withPaymentToken(tokenWrapper: TokenWrapper?) = apply { this.tokenWrapper = tokenWrapper }

        fun withAppCode(appCode: String) = apply { this.appCode = appCode }

        /**
         * The builder stays usable after this call; building again after more calls gives a
         * second, separate option.
         */
        fun build(): PaymentOption = PaymentOption(this)
    }

    companion object {
        /**
         * JvmStatic makes newBuilder callable from Java as PaymentOption.newBuilder(), and it does
         * the same as calling Builder().
         */
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
