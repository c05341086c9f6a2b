/*
 * Contract the confirm screen fulfils for PaymentPresenter: streams of pay clicks, OTP and CVV
 * entries, authentication choices and installment periods as strings, plus render for each new
 * state.
 */
package authentication

import app.payment.mvp.BaseView
import app.payment.state.PaymentFinish
import app.payment.state2.PaymentConfirmViewState
import vn.wellaren.paymentsdk.data.model.AuthenticationType
import io.reactivex.Observable

internal interface PaymentView : BaseView {

    fun payClicks(): Observable<PaymentFinish>

    fun otpSubmits(): Observable<String>

    fun cvvSubmits(): Observable<String>

    fun authenticationSelections(): Observable<Triple<AuthenticationType, String?, String?>>

    fun render(state: PaymentConfirmViewState)

    fun installmentPeriodSelections(): Observable<String>
}
