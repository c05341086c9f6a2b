package app.payment.select

import app.di.PaymentComponent
import app.prefs.PaymentState
import app.data.PaymentRepository
import state.DefaultServices
import vn.wellaren.core.service.EncryptionService
import vn.wellaren.core.service.ImageService
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.data.model.TokenManager

/**
 * Passes every PaymentComponent getter straight through to coreComponent and adds the interactor
 * and the reducer (services).
 */
internal class SelectComponent(private val coreComponent: PaymentComponent) : PaymentComponent {

    val services by lazy { DefaultServices() }

    /**
     * Built on first access. It reads WellarenPaymentSDK.instance at that moment, so the SDK must be
     * initialised by then. The repository comes from the SDK's core component, not from
     * coreComponent.
     */
    val interactor by lazy {
        PaymentMethodInteractor(
            coreComponent.imageService,
            WellarenPaymentSDK.getInstance().getPaymentOption(),
            WellarenPaymentSDK.getCoreComponent().repository
        )
    }

    override val preferences: PaymentState
        get() = coreComponent.preferences

    override val repository: PaymentRepository
        get() = coreComponent.repository

    override val imageService: ImageService
        get() = coreComponent.imageService

    override val tokenManager: TokenManager
        get() = coreComponent.tokenManager

    override val encryptionService: EncryptionService
        get() = coreComponent.encryptionService
}
