package vn.wellaren.paymentsdk

import vn.wellaren.paymentsdk.data.model.ResponseObject

/** Told the saved payment tokens (resultCode 0), or that they could not be loaded (-1). */
interface OnPaymentTokenListener {
    fun onTokensLoaded(resultCode: Int, response: ResponseObject)
}
