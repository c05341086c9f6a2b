/*
 * Holds a merchant's environment, id, secret key and order converter, copied once from a Builder
 * got through newBuilder. Each Builder setter returns a new copy instead of changing the receiver,
 * so setter calls must be chained. isDevMode is true for any environment but PRODUCTION, and
 * DEVELOPMENT is the default.
 */
package vn.wellaren.model

import androidx.annotation.Keep

@Keep
class WellarenMerchant private constructor(builder: Builder) {

    val environment: WellarenEnvironment

    val merchantId: String

    val secretKey: String

    val converter: OrderConverter?

    val isDevMode: Boolean
        get() = environment != WellarenEnvironment.PRODUCTION

    init {
        environment = builder.environment
        merchantId = builder.merchantId
        secretKey = builder.secretKey
        converter = builder.converter
    }

    @Keep
    data class Builder(
            val converter: OrderConverter? = null,
            val environment: WellarenEnvironment = WellarenEnvironment.DEVELOPMENT,
            val merchantId: String = "",
            val secretKey: String = ""
    ) {

        /**
         * A null converter throws IllegalArgumentException, even though the field itself stays
         * nullable.
         */
        fun converter(converter: OrderConverter?) = copy(converter = converter ?: throw IllegalArgumentException("converter must not be null"))

        fun environment(environment: WellarenEnvironment) = copy(environment = environment)

        /**
         * An empty id throws IllegalArgumentException. The empty default reaches build only when
         * this setter is never called.
         */
        fun merchantId(merchantId: String) = copy(merchantId = merchantId.takeIf { it.isNotEmpty() } ?: throw IllegalArgumentException("merchantId must not be null or empty"))

        fun secretKey(secretKey: String) = copy(secretKey = secretKey.takeIf { it.isNotEmpty() } ?: throw IllegalArgumentException("secretKey must not be null or empty"))

        fun build(): WellarenMerchant = WellarenMerchant(this)
    }

    @Keep
    companion object {

        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
