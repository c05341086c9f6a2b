/*
 * Copies payment methods into a new ArrayList, so later changes to the result leave the input list
 * untouched.
 */
package app.payment

import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.data.model.PaymentMethod

internal object ListCopier : Function<List<PaymentMethod>, List<PaymentMethod>> {

    override fun apply(methods: List<PaymentMethod>): List<PaymentMethod> {
        val list = ArrayList<PaymentMethod>()
        list.addAll(methods)
        return list
    }
}
