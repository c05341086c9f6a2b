/*
 * Converts the support methods of a PaymentModel into PaymentMethod values, each copied with its
 * SupportMethod attached, and keeps only those that match the method list of the transformer when
 * that list is not empty.
 */
package app.di

import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.PaymentModel
import vn.wellaren.paymentsdk.data.model.SupportMethod
import io.reactivex.Observable
import io.reactivex.Single

internal class PaymentMethodMapper(private val transformer: PaymentMethodTransformer) :
    Function<PaymentModel, Single<List<PaymentMethod>?>> {

    override fun apply(domain: PaymentModel): Single<List<PaymentMethod>?> {
        // With an empty filter list, every support method is mapped and a null supportMethods
        // gives a null list. Otherwise null counts as empty, only values that match
        // transformer.methods are kept, and any error becomes an empty list.
        val paymentMethods = if (transformer.methods.isEmpty()) {
            Single.just(domain.supportMethods?.map {
                PaymentMethod.from(it.methodId).copy(supportMethod = it)
            })
        } else {
            Observable.fromIterable(domain.supportMethods.orEmpty())
                .map(SupportMethodMapper)
                .filter { supportedMethod -> transformer.methods.any { it.value == supportedMethod.value } }
                .toList(transformer.methods.size)
                .onErrorReturn(EmptyMethodsOnError)
        }
        return paymentMethods
    }

    private object SupportMethodMapper : Function<SupportMethod, PaymentMethod> {
        override fun apply(supportedMethod: SupportMethod): PaymentMethod {
            return PaymentMethod.from(supportedMethod.methodId)
                .copy(supportMethod = supportedMethod)
        }
    }

    private object EmptyMethodsOnError : Function<Throwable, List<PaymentMethod>> {
        override fun apply(throwable: Throwable): List<PaymentMethod> = emptyList()
    }
}
