/*
 * Lets an order-info response through only when its status is anything other than PROCESSING.
 */
package qrcode

import io.reactivex.functions.Predicate
import vn.wellaren.paymentsdk.data.model.GetOrderInfoResponse
import vn.wellaren.paymentsdk.data.model.OrderStatus

internal object NotProcessingFilter : Predicate<GetOrderInfoResponse> {
    override fun test(response: GetOrderInfoResponse): Boolean {
        return response.orderStatus != OrderStatus.PROCESSING
    }
}
