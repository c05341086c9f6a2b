package app.installment

import app.payment.mvp.BaseView
import app.payment.state.InputPaymentInfo
import app.payment.state4.PaymentState
import io.reactivex.Observable

/**
 * Inputs are exposed as Observable values, while each computed PaymentState is pushed back through
 * setState.
 */
interface PaymentView : BaseView {

    fun getState(): Observable<InputPaymentInfo>

    fun setState(state: PaymentState)

    fun isLoading(): Observable<Boolean>

    fun getTitle(): Observable<String>

    fun getAmountText(): Observable<String>

    fun getErrorMessage(): Observable<String>

    fun getCardNumber(): Observable<String>

    fun getPeriodText(): Observable<String>

    fun getBankName(): Observable<String>

    fun getFeeText(): Observable<String>

    fun getCardCvv(): Observable<String>
}
