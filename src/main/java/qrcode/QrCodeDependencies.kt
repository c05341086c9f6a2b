/*
 * Bundles the repository, transaction type, image service and payment option that the QR code
 * mappers read when loading logos and order info.
 */
package qrcode

import app.data.PaymentRepository
import vn.wellaren.core.service.ImageService
import vn.wellaren.paymentsdk.data.model.PaymentOption
import vn.wellaren.paymentsdk.data.model.SDKTransactionType

internal class QrCodeDependencies(
    val paymentRepo: PaymentRepository,
    val transactionType: SDKTransactionType,
    val imageService: ImageService,
    val paymentOption: PaymentOption
)
