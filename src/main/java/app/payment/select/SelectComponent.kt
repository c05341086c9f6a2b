package app.payment.select

import app.di.PaymentComponent
import app.prefs.PaymentState
import app.repository.PaymentRepository
import app.services.DefaultServices
import vn.wellaren.core.service.EncryptionService
import vn.wellaren.core.service.ImageService
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.data.model.TokenManager

/**
 * Passes every PaymentComponent getter straight through to coreComponent and adds sdkServices.
 */
internal class SelectComponent(private val coreComponent: PaymentComponent) : PaymentComponent {

    private val componentFactory by lazy { DefaultServices() }

    /**
     * Built on first access. It reads WellarenPaymentSDK.instance at that moment, so the SDK must be
     * initialised by then. The repository comes from the SDK's core component, not from
     * coreComponent.
     */
    val sdkServices by lazy {
        PaymentMethodInteractor(
            coreComponent.getImageService(),
            WellarenPaymentSDK.instance.paymentOption,
            WellarenPaymentSDK.getCoreComponent().getRepository()
        )
    }

    override fun getPreferences(): PaymentState {
        return coreComponent.getPreferences()
    }

    override fun getRepository(): PaymentRepository {
        return coreComponent.getRepository()
    }

    override fun getImageService(): ImageService {
        return coreComponent.getImageService()
    }

    override fun getTokenManager(): TokenManager {
        return coreComponent.getTokenManager()
    }

    override fun getEncryptionService(): EncryptionService {
        return coreComponent.getEncryptionService()
    }
}
