/*
 * The only OrderState shape holds the order response, which is null until loaded, and a loading
 * flag.
 */
package app.order.state

import vn.wellaren.paymentsdk.data.model.GetOrderInfoResponse

sealed class OrderState {

    companion object {

        val initial = OrderInfoState()
    }

    data class OrderInfoState(
        val response: GetOrderInfoResponse? = null,
        val loading: Boolean = false
    ) : OrderState()
}
