/*
 * Replaces any error, whatever its type, with a new response whose status is PROCESSING,
 * discarding the throwable.
 */
package qrcode

import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.data.model.GetOrderInfoResponse
import vn.wellaren.paymentsdk.data.model.OrderStatus

internal object ProcessingStatusFallback : Function<Throwable, GetOrderInfoResponse> {

    override fun apply(t: Throwable): GetOrderInfoResponse {
        return GetOrderInfoResponse(OrderStatus.PROCESSING)
    }
}
