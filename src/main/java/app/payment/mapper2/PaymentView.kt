package app.payment.mapper2

import android.content.pm.PackageManager
import app.payment.mvp.BaseView
import app.payment.state.navigation.NavigationOption
import payment.PaymentMethodViewState
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.PaymentToken
import vn.wellaren.paymentsdk.data.model.SupportedApp
import xi.t_2

/**
 * Contract for the payment screen. Each stream is read once per attachView, and render gets every
 * state the store produces.
 */
interface PaymentView : BaseView {
    fun render(viewState: PaymentMethodViewState)

    fun navigationEvents(): t_2<NavigationOption>

    fun methodIdSelections(): t_2<Int>

    fun methodClicks(): t_2<PaymentMethod>

    fun installmentBankChecks(): t_2<Pair<PaymentMethod, Bank>>

    /**
     * Entries are handed to LogoLoader. They are untyped, so the loader must accept what the view
     * sends.
     */
    fun banksLoaded(): t_2<List<Any>>

    fun tokenClicks(): t_2<Pair<PaymentMethod, PaymentToken>>

    fun tokenRemoveRequests(): t_2<PaymentToken>

    /**
     * For these Boolean streams, the presenter's mappers ignore the value. Only the fact that an
     * emission happened counts.
     */
    fun retryClicks(): t_2<Boolean>

    fun supportedBankRequests(): t_2<Boolean>

    fun closeClicks(): t_2<Boolean>

    fun refreshClicks(): t_2<Boolean>

    fun appLinkRequests(): t_2<Pair<PackageManager, SupportedApp>>

    fun backClicks(): t_2<Boolean>

    fun preOrderRequests(): t_2<PreOrderRequestWrapper>
}
