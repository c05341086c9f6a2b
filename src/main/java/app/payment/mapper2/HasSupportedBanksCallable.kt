/*
 * Reports whether the method has supported banks, read from the method when call runs.
 */
package app.payment.mapper2

import java.util.concurrent.Callable
import vn.wellaren.paymentsdk.data.model.PaymentMethod

class HasSupportedBanksCallable(val method: PaymentMethod) : Callable<Boolean> {

    override fun call() = method.hasSupportedBanks
}
