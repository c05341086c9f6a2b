package vn.wellaren.paymentsdk.data.model

/** What every request to the gateway is; a plain one asks for the merchant's methods. */
open class BasePaymentRequest
