package app.cardform

import app.payment.state.InputPaymentInfo
import app.payment.mvp.BaseView
import state.CardFormViewState

/**
 * Enforces the methods necessary for any implementation of the View.
 */
interface CardFormView : BaseView {
  /**
   * Field streams carry raw text; observeBank emits payment info, and the two validity streams
   * emit booleans.
   */
  fun observeHolderName(): xi.t_2<String>
  fun observeExpiry(): xi.t_2<String>
  fun observeBank(): xi.t_2<InputPaymentInfo>
  fun observeCardNumber(): xi.t_2<String>
  fun observeCvv(): xi.t_2<String>
  fun observeIssueDate(): xi.t_2<String>
  fun observeEmail(): xi.t_2<String>
  fun observeBankCode(): xi.t_2<String>
  fun observeError(): xi.t_2<String>
  fun observeCardValid(): xi.t_2<Boolean>
  fun observeExpiryValid(): xi.t_2<Boolean>
  fun render(state: CardFormViewState)
}
