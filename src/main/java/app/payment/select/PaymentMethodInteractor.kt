/*
 * Holds the image service, payment option and repository shared by the select-payment-method flow,
 * and prepares its data. It trims the token method's tokens to the allowed banks. It also builds
 * per-method logo streams by pairing each item with its index.
 */
package app.payment.select

import app.data.PaymentRepository
import vn.wellaren.core.service.ImageService
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.PaymentOption
import io.reactivex.Observable
import state.SelectPaymentMethodAction

/**
 * Provides service method for select payment method feature:
 */
class PaymentMethodInteractor(

    internal val imageService: ImageService,
    internal val paymentOption: PaymentOption,
    internal val paymentRepo: PaymentRepository) {

    fun filterPaymentMethods(paymentMethods: List<PaymentMethod>) : List<PaymentMethod> {
        // Only the first Token method is filtered, and any later Token entries pass through
        // unchanged.
        val tokenMethod = paymentMethods.firstOrNull { it is PaymentMethod.Token } as? PaymentMethod.Token
        if(tokenMethod != null) {
            val bankCodes = tokenMethod.banks.map { it.bankCode }
            // A token survives only if its bank code is among the token method's banks and also
            // matches the option's bank code.
            val filteredTokens = tokenMethod.paymentTokens.filter { token ->
                bankCodes.contains(token.bankCode)
            }.filter { token ->
                matchesBankCode(token.bankCode)
            }

            // With no token left, the whole Token method is dropped rather than kept as an empty
            // group.
            if(filteredTokens.isEmpty()) {
                return paymentMethods.filterNot { it is PaymentMethod.Token }
            }

            // Puts the filtered copy at the method's original position, so the order of methods is
            // kept.
            return paymentMethods.toMutableList().apply {
                this[indexOf(tokenMethod)] = tokenMethod.copy(paymentTokens = filteredTokens)
            }
        }

        return paymentMethods
    }

    fun matchesBankCode(bankCode: String): Boolean {
        // An empty option bank code matches every code. Otherwise the comparison ignores case, so
        // abc matches ABC.
        return if (paymentOption.bankCode.isEmpty()) {
            true
        } else {
            bankCode.equals(paymentOption.bankCode, ignoreCase = true)
        }
    }

    /**
     * zipWith pairs item i with number i from range(0, size), so each logo action keeps its index
     * even though flatMap lets loads finish out of order.
     */
    companion object {

        /**
         * Create an observable of [SelectPaymentMethodAction.LogoLoaded] actions from a list of [items]:
         */
        fun createLogoObservable(
            interactor: PaymentMethodInteractor,
            position: Int, items: List<Any>)
            : Observable<SelectPaymentMethodAction.LogoLoaded> =
            Observable.fromIterable(items)
                .zipWith(Observable.range(0, items.size), IndexedItemCombiner)
                .flatMap(LogoLoader(interactor, position))
    }
}
