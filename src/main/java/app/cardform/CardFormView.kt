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
  fun observeHolderName(): io.reactivex.Observable<String>
  fun observeExpiry(): io.reactivex.Observable<String>
  fun observeBank(): io.reactivex.Observable<InputPaymentInfo>
  fun observeCardNumber(): io.reactivex.Observable<String>
  fun observeCvv(): io.reactivex.Observable<String>
  fun observeIssueDate(): io.reactivex.Observable<String>
  fun observeEmail(): io.reactivex.Observable<String>
  fun observeBankCode(): io.reactivex.Observable<String>
  fun observeError(): io.reactivex.Observable<String>
  fun observeCardValid(): io.reactivex.Observable<Boolean>
  fun observeExpiryValid(): io.reactivex.Observable<Boolean>
  fun render(state: CardFormViewState)
}
