package authentication

import app.payment.mvp.BaseView
import app.payment.state.PaymentFinish
import app.payment.state2.PaymentConfirmViewState
import vn.wellaren.paymentsdk.data.model.AuthenticationType
import xi.t_2

internal interface PaymentView : BaseView {

    fun payClicks(): t_2<PaymentFinish>

    fun otpSubmits(): t_2<String>

    fun cvvSubmits(): t_2<String>

    /**
     * Emits the chosen type with optional primary and secondary values, which fill the matching
     * AuthenticationInfo fields.
     */
    fun authenticationSelections(): t_2<Triple<AuthenticationType, String?, String?>>

    fun render(state: PaymentConfirmViewState)

    /**
     * The period arrives as text and is parsed with Integer.parseInt. Non-numeric text throws
     * NumberFormatException.
     */
    fun installmentPeriodSelections(): t_2<String>
}
