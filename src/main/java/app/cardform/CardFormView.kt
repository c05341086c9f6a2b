package app.cardform

import app.payment.state.InputPaymentInfo
import app.payment.mvp.BaseView
import app.payment.state3.CardFormState

/**
 * Enforces the methods necessary for any implementation of the View.
 */
interface CardFormView : BaseView {
  /**
   * Field streams carry raw text; paymentInfoIntent emits payment info, checkedChangeIntent the
   * save-card choice and paymentFeeIntent the Next clicks.
   */
  fun holderNameIntent(): io.reactivex.Observable<String>
  fun expiryDateIntent(): io.reactivex.Observable<String>
  fun paymentInfoIntent(): io.reactivex.Observable<InputPaymentInfo>
  fun cardNumberIntent(): io.reactivex.Observable<String>
  fun cvvIntent(): io.reactivex.Observable<String>
  fun issueDateIntent(): io.reactivex.Observable<String>
  fun emailIntent(): io.reactivex.Observable<String>
  fun phoneIntent(): io.reactivex.Observable<String>
  fun creditExpiryDateIntent(): io.reactivex.Observable<String>
  fun checkedChangeIntent(): io.reactivex.Observable<Boolean>
  fun paymentFeeIntent(): io.reactivex.Observable<Boolean>
  fun render(state: CardFormState)
}
