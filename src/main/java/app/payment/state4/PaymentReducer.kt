/*
 * Turns each PaymentAction into the next PaymentState by copying the current state with the
 * action's data applied. Before branching it reads the field types of the current input fields,
 * which decide how the issue-date and expiry-date actions set the dismiss, pay and cvvValid flags.
 * MethodSelected can prefill input fields from a lone bank's card setting. BankSelected replaces
 * fields, period and periods. Control actions only flip flags, and result or error actions leave
 * the state untouched.
 */
package app.payment.state4

import app.payment.mvp.Store
import vn.wellaren.paymentsdk.data.model.InputCardField
import vn.wellaren.paymentsdk.data.model.InputField

/**
 * Supplies the reduce step used by the Store for this screen's actions and state.
 */
class PaymentReducer :
        Store.Reducer<PaymentAction, PaymentState> {

    /**
     * Never mutates currentState; every branch returns either it or a copy with some fields
     * replaced.
     */
    override fun reduce(action: PaymentAction, currentState: PaymentState): PaymentState {
        // Taken from the state before the action, so a BankSelected in the same call does not
        // affect it; only the issue-date and expiry-date branches read it.
        val inputFieldsOfSelectedBank = currentState.inputFields.map { it.inputField }
        return with(currentState) {
            when (action) {
                is PaymentAction.MethodSelected -> {
                    // A single bank with a single card setting determines the input fields up front
                    val singleBank = if (action.paymentMethod.banks.size == 1) action.paymentMethod.banks.first() else null
                    copy(
                        orderResponse = action.orderResponse,
                        paymentMethod = action.paymentMethod,
                        inputFields = singleBank.takeIf {
                            // Example: a method with one bank whose cardSettings holds one entry
                            // yields InputCardField.get of that entry's bankSettings and
                            // requiredBankSettings; two banks, null settings or two settings give
                            // an empty list.
                            it?.cardSettings != null && it.cardSettings?.size == 1
                        }?.let { bank ->
                            InputCardField.get(
                                bank.cardSettings!!.first().bankSettings,
                                bank.cardSettings!!.first().requiredBankSettings
                            )
                        } ?: listOf())
                }
                is PaymentAction.BanksLoaded -> copy(
                    banks = action.banks, cache = action.cache
                )
                is PaymentAction.BankSelected ->
                    copy(selectedBank = action.bank,
                        inputFields = action.inputFields,
                        period = action.period,
                        periods = action.bank?.first?.periods ?: listOf(),
                        feeEnabled = action.feeEnabled ?: this.feeEnabled
                    )
                is PaymentAction.CardNumberChanged ->
                        copy(cardNumber = action.cardNumber)
                is PaymentAction.CardNameChanged ->
                        copy(
                            cardName = action.name,
                            cardNameValid = action.nameValid,
                        )
                is PaymentAction.IssueDateChanged -> {
                    // If the current fields lack CARD_EXPIRATION_DATE, dismiss is forced true,
                    // since no expiry date will follow; if they lack CARD_CVV, cvvValid is forced
                    // true so it cannot stay false. Otherwise both keep their current values.
                    copy(
                        issueDate = action.issueDate,
                        dismiss = if (inputFieldsOfSelectedBank.contains(InputField.CARD_EXPIRATION_DATE))
                            currentState.dismiss else {
                            true
                        },
                        cvvValid = if (inputFieldsOfSelectedBank.contains(InputField.CARD_CVV))
                            currentState.cvvValid else true
                    )
                }
                is PaymentAction.ExpiryDateChanged -> {
                    // When the current fields lack CARD_ISSUANCE_DATE, pay is forced true;
                    // otherwise pay keeps its value. Only expiryDate is taken from the action.
                    copy(
                        expiryDate = action.expiryDate,
                        pay = if (inputFieldsOfSelectedBank.contains(InputField.CARD_ISSUANCE_DATE))
                            currentState.pay else true,
                    )
                }
                is PaymentAction.CvvChanged ->
                    copy(
                        cvv = action.cvv,
                        cvvValid = action.cvvValid
                    )
                is PaymentAction.PeriodChanged ->
                    copy(
                        period = action.period,
                    )
                is PaymentAction.PhoneChanged ->
                    copy(
                        phone = action.phone,
                        phoneValid = action.phoneValid
                    )
                is PaymentAction.EmailChanged ->
                    copy(
                        email = action.email,
                        emailValid = action.emailValid,
                    )
                is PaymentAction.StepChanged, PaymentAction.Submit, PaymentAction.Cancel, PaymentAction.Back, PaymentAction.Confirm ->
                    copy(dismiss = false)
                // Together with the branch above, Dismiss is the only action that sets dismiss
                // true besides the issue-date rule, while step, submit, cancel, back and confirm
                // clear it.
                PaymentAction.Dismiss -> copy(
                    dismiss = true
                )
                // pay is cleared by Next and Previous and set by Pay, apart from the expiry-date
                // rule above.
                PaymentAction.Next, PaymentAction.Previous -> copy(pay = false)
                PaymentAction.Pay -> copy(pay = true)
                is PaymentAction.Clear -> copy(feeEnabled = false)
                is PaymentAction.BankFeesLoaded -> currentState
                is PaymentAction.ErrorOccurred -> currentState
                is PaymentAction.PeriodsLoaded -> currentState
                is PaymentAction.BankFeeSelected -> currentState
                is PaymentAction.BankFeeConfirmed -> currentState
                is PaymentAction.BankCardChecked -> currentState
                // These actions, like the other result and error actions in this block, return
                // currentState itself, so the reducer produces no new state for them.
                PaymentAction.Close, PaymentAction.Idle -> currentState
                is PaymentAction.CardChecked -> currentState
                PaymentAction.Reset -> currentState
            }
        }
    }
}
