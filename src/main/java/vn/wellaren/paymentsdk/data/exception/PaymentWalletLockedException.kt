package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException
import vn.wellaren.paymentsdk.R

/**
 * Exception for Locked Wallet
 */
object PaymentWalletLockedException : WellarenException(
    code = 10212,
    internalMessage = R.string.text_payment_wallet_locked
)
