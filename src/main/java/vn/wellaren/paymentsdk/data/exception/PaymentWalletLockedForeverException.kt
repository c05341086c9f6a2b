package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException
import vn.wellaren.paymentsdk.R

/**
 * Exception for Wallet Locked Forever
 */
object PaymentWalletLockedForeverException : WellarenException(
    code = 10213,
    internalMessage = R.string.text_payment_wallet_locked_forever
)
