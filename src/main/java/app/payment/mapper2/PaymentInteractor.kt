/*
 * Holds the repository, payment option and image service that the presenter uses, and decides
 * whether a saved card belongs to an internal bank.
 */
package app.payment.mapper2

import cardutils.CardNumberMasker
import app.data.PaymentRepository
import vn.wellaren.core.service.ImageService
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.PaymentOption
import vn.wellaren.paymentsdk.data.model.PaymentToken

class PaymentInteractor(val paymentRepository: PaymentRepository, val paymentOption: PaymentOption, val imageService: ImageService) {

    fun isInternalCard(paymentToken: PaymentToken, bank: Bank?): Boolean {
        var result = false
        // The result is true only when the bank is internal and the first card setting matching
        // the token's bank number is internal; null settings or no match give false, and later
        // matches are never consulted.
        if (bank != null && bank.isInternal) {
            result = bank.cardSettings
                    ?.firstOrNull { setting ->
                        CardNumberMasker.IdentificationSplitter.matches(
                                setting,
                                paymentToken.bankNumber
                        )
                    }?.isInternal()
                    ?: false
        }

        return result
    }
}
