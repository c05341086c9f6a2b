package app.payment.customerinfo.mvi

import app.payment.mvp.ConditionalAction
import app.payment.state.CustomerInfo
import vn.wellaren.paymentsdk.data.model.BankFee

/**
 * What happens on the customer-info screen. The view handles the conditional ones first: the
 * validation results then go on to the store, the fee results stop there.
 */
sealed class CustomerInfoAction {

    class CustomerInfoLoadedAction(val data: CustomerInfo) : CustomerInfoAction()

    class UpdateContactPhone(val phone: String) : CustomerInfoAction()

    class UpdateContactEmail(val email: String) : CustomerInfoAction()

    class PhoneValidatedAction(val isValid: Boolean) : CustomerInfoAction(), ConditionalAction {
        override fun shouldContinue(): Boolean = true
    }

    class EmailValidatedAction(val isValid: Boolean) : CustomerInfoAction(), ConditionalAction {
        override fun shouldContinue(): Boolean = true
    }

    class FeesLoadedAction(val fees: List<BankFee>) : CustomerInfoAction(), ConditionalAction {
        override fun shouldContinue(): Boolean = false
    }

    class BankFeeError(val error: Throwable) : CustomerInfoAction(), ConditionalAction {
        override fun shouldContinue(): Boolean = false
    }
}
