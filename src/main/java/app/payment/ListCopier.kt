package app.payment

import dj.f_2
import vn.wellaren.paymentsdk.data.model.PaymentMethod

internal object ListCopier : f_2<List<PaymentMethod>, List<PaymentMethod>> {

    override fun apply(methods: List<PaymentMethod>): List<PaymentMethod> {
        // A new mutable list, so later changes leave the input untouched.
        val list = ArrayList<PaymentMethod>()
        list.addAll(methods)
        return list
    }
}
