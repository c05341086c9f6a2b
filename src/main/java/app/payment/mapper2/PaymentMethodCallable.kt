/*
 * Returns the held payment method unchanged, the same instance on every call.
 */
package app.payment.mapper2

import java.util.concurrent.Callable
import vn.wellaren.paymentsdk.data.model.PaymentMethod

class PaymentMethodCallable(val paymentMethod: PaymentMethod) :
    Callable<PaymentMethod> {

    override fun call() = paymentMethod
}
