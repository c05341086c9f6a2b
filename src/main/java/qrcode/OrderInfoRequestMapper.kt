/*
 * Builds the same order-info request, from the stored order code and keyword, each time it is
 * applied. Any request error becomes a PROCESSING response, so the stream keeps going instead of
 * failing.
 */
package qrcode

import io.reactivex.Observable
import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.data.model.GetOrderInfoRequest
import vn.wellaren.paymentsdk.data.model.GetOrderInfoResponse

internal class OrderInfoRequestMapper(
    private val dependencies: QrCodeDependencies,
    private val orderCode: String,
    private val keyword: String
) : Function<Long, Observable<GetOrderInfoResponse>> {

    /**
     * The Long argument is ignored, so every call sends an identical request.
     */
    override fun apply(t: Long): Observable<GetOrderInfoResponse> {
        return dependencies.paymentRepo
            .getOrderInfo(
                GetOrderInfoRequest.create(
                    orderCode = orderCode,
                    paymentMethod = 6,
                    transactionType = dependencies.transactionType.value,
                    shopId = dependencies.paymentOption.shopId,
                    keyword = keyword
                )
            )
            .onErrorReturn(ProcessingStatusFallback)
            .toObservable()
    }
}
