/*
 * Declares the screen contract that the presenter consumes: render receives each new view state,
 * and every other member exposes a stream of user or navigation events that
 * PaymentPresenter.attachView turns into actions.
 */
package app.payment.mapper2

import android.content.pm.PackageManager
import app.payment.mvp.BaseView
import app.payment.state.navigation.NavigationOption
import payment.PaymentMethodViewState
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.PaymentToken
import vn.wellaren.paymentsdk.data.model.SupportedApp
import io.reactivex.Observable
import app.payment.mapper2.PaymentMethodFragment.PreOrderRequestWrapper

internal interface PaymentView : BaseView {
    fun render(viewState: PaymentMethodViewState)

    fun navigationEvents(): Observable<NavigationOption>

    fun methodIdSelections(): Observable<Int>

    fun methodClicks(): Observable<PaymentMethod>

    /**
     * Only the method's value is used to find the method in the state, and the bank is checked
     * against the method found.
     */
    fun installmentBankChecks(): Observable<Pair<PaymentMethod, Bank>>

    /**
     * Each element is fed to LogoLoader in list order.
     */
    fun banksLoaded(): Observable<List<Any>>

    fun tokenClicks(): Observable<Pair<PaymentMethod, PaymentToken>>

    fun tokenRemoveRequests(): Observable<PaymentToken>

    fun retryClicks(): Observable<Boolean>

    fun supportedBankRequests(): Observable<Boolean>

    fun closeClicks(): Observable<Boolean>

    fun refreshClicks(): Observable<Boolean>

    fun appLinkRequests(): Observable<Pair<PackageManager, SupportedApp>>

    fun backClicks(): Observable<Boolean>

    fun preOrderRequests(): Observable<PreOrderRequestWrapper>
}
