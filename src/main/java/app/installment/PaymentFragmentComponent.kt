/*
 * Supplies the installment fragment's CardPresenter and forwards PaymentComponent members to the
 * given core component by delegation. The presenter and each of its four dependencies are Lazy
 * values, so nothing is built until viewModel is first read, and each is built at most once.
 */
package app.installment

import app.di.PaymentComponent
import app.payment.state4.PaymentReducer
import vn.wellaren.core.service.ProgressService
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.data.model.PaymentOption
import vn.wellaren.paymentsdk.ui.home.WellarenPaymentSDKActivity

class PaymentFragmentComponent(
    fragment: PaymentInstallmentFragment,
    coreComponent: PaymentComponent,
) : FragmentComponent,
    PaymentComponent by coreComponent {
    /**
     * Built on first access, which also builds its four dependencies. progressService casts
     * fragment.activity, so this must first be read while the fragment is attached to a
     * WellarenPaymentSDKActivity.
     */
    override val viewModel: CardPresenter by lazy {
        CardPresenter(
            repositoryLazy.value,
            bankLoader.value,
            progressService.value,
            paymentOption.value
        )
    }
    private val coreComponent: PaymentComponent
    private val repositoryLazy: Lazy<PaymentReducer> = lazy { PaymentReducer() }
    /**
     * Reads the coreComponent field, which init sets before any lazy block can run.
     */
    private val bankLoader: Lazy<CardInteractor> = lazy {
            CardInteractor(
            coreComponent.repository,
            coreComponent.imageService
        ) }
    private val paymentOption: Lazy<PaymentOption> = lazy {
            // Fetched from the SDK singleton on the first read of viewModel; that reference is
            // then cached for this component's lifetime.
            WellarenPaymentSDK.getInstance().getPaymentOption()
        }
    private val progressService: Lazy<ProgressService> = lazy {
            (fragment.activity as WellarenPaymentSDKActivity).progressService
        }

    init {
        this.coreComponent = coreComponent
    }
}
