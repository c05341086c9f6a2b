/*
 * Turns an OrderResponse into an Order by copying checksum, order data and cash amount.
 */
package vn.wellaren.order

import vn.wellaren.model.Order
import vn.wellaren.model.OrderConverter

class OrderResponseConverter: OrderConverter {

    companion object {
        fun create(): OrderResponseConverter {
            return OrderResponseConverter()
        }
    }

    override fun <T> convert(from: T): Order {
        // Any other type, or null, makes this cast throw.
        val orderResponse = from as OrderResponse

        return Order(
            orderResponse.checksum,
            orderResponse.orderInfo,
            orderResponse.cashAmount
        )
    }
}
