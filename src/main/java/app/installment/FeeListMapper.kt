package app.installment

import app.payment.state4.PaymentAction
import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.data.model.Bank

internal class FeeListMapper(private val feeCalculator: InstallmentLoader) : Function<Any, Any> {
    override fun apply(response: Any): Any {
        // Pairs the bank list with the card settings map the loader builds from that same list.
        return PaymentAction.BanksLoaded(response as List<Bank>, feeCalculator.buildCardSettingsMap(response))
    }
}
