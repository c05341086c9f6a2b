/*
 * Passes on the outcome of the select-payment-method dialog. A cancel completes payment with
 * status 2 and the dialog's response, and a success starts pay again with the consumer's activity,
 * raw order and listener.
 */
package app.payment

import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.data.model.ResponseObject
import vn.wellaren.paymentsdk.data.model.SelectPaymentMethodResponse
import vn.wellaren.paymentsdk.ui.select.SelectPaymentMethodDialog

internal class PaymentSelectionListener(
    private val data: PaymentMethodDialogConsumer<*>
) : SelectPaymentMethodDialog.OnWellarenPaymentSelectedListener {

    override fun onSelectMethodCancel(response: ResponseObject) {
        data.sdk.completePayment(null, 2, response)
    }

    override fun onSelectMethodSuccess(response: SelectPaymentMethodResponse) {
        // Pay again with the option narrowed to the chosen method
        WellarenPaymentSDK.pay(
            data.activity,
            data.rawOrder,
            WellarenPaymentSDK.copy(
                data.option,
                listOf(response.paymentMethod),
                response.bankWrapper,
                response.tokenWrapper,
                response.appWrapper?.appCode.orEmpty()
            ),
            data.listener
        )
    }
}
