package vn.wellaren.paymentsdk.data.model

/** Told whether a saved payment token was removed. */
interface TokenManagerListener {
    fun onRemoveSuccess()

    fun onRemoveFailed(throwable: Throwable)
}
