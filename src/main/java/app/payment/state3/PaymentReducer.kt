/*
 * Computes the next CardFormState from a PaymentAction and the current state, acting as a
 * Store.Reducer. Data-carrying actions are copied into the matching state fields. Loading banks
 * preselects a bank when only one exists, selecting a bank swaps in its input fields, and user
 * entries store their raw text. The expiry date and CVV are set through each card subtype, and a
 * domestic card drops the CVV. ErrorOccurred, ClearState, ResetState, the fee and card-selection
 * actions, and every flag action except FlagFiveSet and FlagSixSet return the state unchanged.
 */
package app.payment.state3

import app.payment.mvp.Store
import app.di.PaymentApi.PaymentApiUtils.assertEquals
import vn.wellaren.paymentsdk.data.model.InputCardField

class PaymentReducer : Store.Reducer<PaymentAction, CardFormState> {
    override fun reduce(
        action: PaymentAction,
        state: CardFormState,
    ): CardFormState {
        // The when is used as a value over the sealed PaymentAction, so it must name every
        // subclass, and a new action will not compile until it gets a branch here.
        return when (action) {
            is PaymentAction.LoadBanks -> {
                val tempWrapper = action.tempWrapper
                // A bank is preselected only when the method offers exactly one. With zero banks
                // or, for example, three banks, preSelectedBank stays null.
                val preSelectedBank = if (tempWrapper.method.banks.size == 1) {
                    tempWrapper.method.banks.first()
                } else null

                // Safe calls make this false when no bank was preselected, because null == 1
                // evaluates to false.
                val onlyOneCardSetting = preSelectedBank?.cardSettings?.size == 1
                // Fields are built only for a single bank that has exactly one card setting.
                // Otherwise the form starts empty until BankSelected or InputFieldsUpdated
                // supplies fields.
                val inputFields = if (preSelectedBank != null && onlyOneCardSetting) {
                    InputCardField.get(
                        preSelectedBank.cardSettings.first().bankSettings,
                        preSelectedBank.cardSettings.first().requiredBankSettings
                    )
                } else {
                    listOf()
                }
                // selectedBank is stored as a lambda that returns the bank, not as the bank
                // itself.
                state.copy(
                    wrapper = tempWrapper,
                    selectedBank = { preSelectedBank },
                    inputFields = inputFields,
                )
            }

            is PaymentAction.BanksAndCacheLoaded -> {
                state.copy(
                    banks = action.banks,
                    cache = action.cache,
                )
            }

            is PaymentAction.BankSelected -> {
                state.copy(
                    selectedBank = { action.bank },
                    inputFields = action.inputFields,
                    replacement5 = action.inputFields.assertEquals(state.inputFields) && state.enableSaveCardOption,
                )
            }

            is PaymentAction.CardNumberEntered -> {
                // Stores the raw string as given, with no formatting or checking here.
                state.copy(
                    cardNumber = action.cardNumber
                )
            }

            is PaymentAction.InputFieldsUpdated -> {
                // Replaces the field list and formValidity together in a single copy.
                state.copy(
                    inputFields = action.inputFields,
                    formValidity = action.isValid,
                )
            }

            is PaymentAction.NameEntered -> {
                state.copy(
                    holderName = action.name
                )
            }

            is PaymentAction.ExpiryDateEntered -> {
                // Each subtype's own copy sets expiryDate. Because this when is used as a value,
                // these two branches must cover every CardFormState subtype.
                when (state) {
                    is CardFormState.DomesticCard -> state.copy(
                        expiryDate = action.date
                    )

                    is CardFormState.CreditCard -> state.copy(
                        expiryDate = action.date
                    )
                }
            }

            is PaymentAction.IssueDateEntered -> {
                state.copy(
                    issueDate = action.date
                )
            }

            is PaymentAction.PhoneEntered -> {
                state.copy(
                    phone = action.phone
                )
            }

            is PaymentAction.MailEntered -> {
                state.copy(
                    mail = action.mail
                )
            }

            is PaymentAction.CvvEntered -> {
                // A DomesticCard comes back unchanged, so only CreditCard states ever hold a CVV.
                when (state) {
                    is CardFormState.DomesticCard -> state

                    is CardFormState.CreditCard -> state.copy(
                        cvv = action.cvv
                    )
                }
            }

            is PaymentAction.LogoLoaded -> {
                // The logo is wrapped in a lambda like selectedBank, so a null logo is stored as a
                // lambda that returns null.
                state.copy(
                    lastSelectedBankLogo = { action.logo }
                )
            }

            is PaymentAction.FlagFiveSet -> {
                // Overwrites replacement5 directly, discarding the value that the last
                // BankSelected computed.
                state.copy(
                    replacement5 = action.flag
                )
            }

            is PaymentAction.FormValidated -> {
                state.copy(
                    isLoading = action.isLoading
                )
            }

            is PaymentAction.FlagSixSet -> {
                // Shares formValidity with InputFieldsUpdated, so whichever of the two actions
                // arrives last decides the value.
                state.copy(
                    formValidity = action.flag
                )
            }

            is PaymentAction.BankFeesLoaded,
            is PaymentAction.ErrorOccurred,
            is PaymentAction.FlagOneSet,
            is PaymentAction.FlagPairSet,
            is PaymentAction.CountFlagSet,
            is PaymentAction.FlagTwoSet,
            is PaymentAction.FlagThreeSet,
            is PaymentAction.FlagFourSet,
            is PaymentAction.BankCardSelected,
            is PaymentAction.CardNumberSet,
            PaymentAction.ClearState,
            PaymentAction.ResetState -> state
        }
    }
}
