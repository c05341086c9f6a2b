package app.installment

import app.payment.mvp.BaseView
import app.payment.state.InputPaymentInfo
import app.payment.state4.PaymentState
import xi.t_2

/**
 * Inputs are exposed as t_2 values, while each computed PaymentState is pushed back through
 * setState.
 */
internal interface PaymentView : BaseView {

    fun getState(): t_2<InputPaymentInfo>

    fun setState(state: PaymentState)

    fun isLoading(): t_2<Boolean>

    fun getTitle(): t_2<String>

    fun getAmountText(): t_2<String>

    fun getErrorMessage(): t_2<String>

    fun getCardNumber(): t_2<String>

    fun getPeriodText(): t_2<String>

    fun getBankName(): t_2<String>

    fun getFeeText(): t_2<String>

    fun getHint(): t_2<String>
}
