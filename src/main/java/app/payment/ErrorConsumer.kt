/*
 * Passes each value it receives, cast to Throwable, to the SDK singleton's handleError.
 */
package app.payment

import io.reactivex.functions.Consumer
import vn.wellaren.paymentsdk.WellarenPaymentSDK

object ErrorConsumer : Consumer<Any>
{

    override fun accept(value: Any) {
        WellarenPaymentSDK.getInstance().handleError(value as Throwable)
    }
}
