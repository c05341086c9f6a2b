package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException
import vn.wellaren.paymentsdk.R

/**
 * Exception for Wallet is not activated
 */
object PaymentWalletNotActivatedException : WellarenException(
    code = 10211,
    internalMessage = R.string.text_payment_wallet_not_activated
)
