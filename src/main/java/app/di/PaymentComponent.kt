/*
 * Lists the services a payment component provides to its users. DefaultPaymentComponent supplies
 * each one lazily, once per component.
 */
package app.di

import app.data.PaymentRepository
import app.prefs.PaymentState
import vn.wellaren.core.service.EncryptionService
import vn.wellaren.core.service.ImageService
import vn.wellaren.paymentsdk.data.model.TokenManager

interface PaymentComponent {
    val preferences: PaymentState

    val repository: PaymentRepository

    val imageService: ImageService

    val tokenManager: TokenManager

    val encryptionService: EncryptionService
}
