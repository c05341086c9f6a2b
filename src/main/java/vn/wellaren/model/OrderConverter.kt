package vn.wellaren.model

/** Turns the merchant app's own order object into the gateway's Order. */
interface OrderConverter {
    fun <T> convert(from: T): Order
}
