/*
 * Folds customer-info actions into a new CustomerInfoState made with copy, leaving the old state
 * untouched.
 */
package app.payment.customerinfo.mvi

import app.payment.mvp.Store

class CustomerInfoReducer : Store.Reducer<CustomerInfoAction, CustomerInfoState> {

    /**
     * Loading sets the order, card and token info and keeps any typed phone and email. The fee
     * results return the state unchanged. Because contact is a lazy built per instance, each copy
     * computes it from its own phone and email.
     */
    override fun reduce(action: CustomerInfoAction, state: CustomerInfoState): CustomerInfoState = when (action) {
        is CustomerInfoAction.CustomerInfoLoadedAction -> state.copy(
            preOrderResponse = action.data.preOrderResponse,
            cardInfo = action.data.cardInfo,
            tokenizationInfo = action.data.tokenizationInfo
        )
        is CustomerInfoAction.UpdateContactPhone -> state.copy(phone = action.phone)
        is CustomerInfoAction.UpdateContactEmail -> state.copy(email = action.email)
        is CustomerInfoAction.PhoneValidatedAction -> state.copy(isPhoneValid = action.isValid)
        is CustomerInfoAction.EmailValidatedAction -> state.copy(isEmailValid = action.isValid)
        is CustomerInfoAction.FeesLoadedAction, is CustomerInfoAction.BankFeeError -> state
    }
}
