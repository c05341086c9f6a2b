/*
 * Returns the method's hasSupportedBanks flag each time it is called, so the check can run as a
 * Callable.
 */
package app.payment

import java.util.concurrent.Callable
import vn.wellaren.paymentsdk.data.model.PaymentMethod

internal class HasSupportedBanksCallable(
    private val method: PaymentMethod
) : Callable<Boolean> {

    override fun call(): Boolean {
        return method.hasSupportedBanks
    }
}
