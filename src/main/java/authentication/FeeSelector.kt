/*
 * Takes the first fee from a fee list, publishes it with the request's installment period on the
 * interactor's subject, and returns it; an empty list throws.
 */
package authentication

import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.data.model.BankFee
import vn.wellaren.paymentsdk.data.model.PaymentFeeRequest

internal class FeeSelector(
    private val interactor: PaymentInteractor,
    private val feeRequest: PaymentFeeRequest
) : Function<List<BankFee>, BankFee> {

    override fun apply(fees: List<BankFee>): BankFee {
        val fee = fees.first()
        interactor.installmentPeriodUpdates.onNext(feeRequest.installmentPeriod!! to fee)
        return fee
    }
}
