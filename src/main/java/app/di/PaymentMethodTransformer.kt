/*
 * Runs PaymentMethodMapper, built with this transformer's method list, on a Single of
 * PaymentModel.
 */
package app.di

import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.PaymentModel
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer

internal class PaymentMethodTransformer(val methods: List<PaymentMethod>) :
    SingleTransformer<PaymentModel, List<PaymentMethod>?> {

    override fun apply(upstream: Single<PaymentModel>): SingleSource<List<PaymentMethod>?> {
        // subscribeOn moves the upstream subscription onto the computation scheduler.
        return upstream.flatMap(PaymentMethodMapper(this))
            .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
    }
}
