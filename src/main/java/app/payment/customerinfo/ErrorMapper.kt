/*
 * Turns the throwable from a failed fee request into a BankFeeError action, which the fragment
 * shows in a dialog.
 */
package app.payment.customerinfo

import app.payment.customerinfo.mvi.CustomerInfoAction
import io.reactivex.functions.Function

object ErrorMapper : Function<Throwable, CustomerInfoAction> {
    override fun apply(throwable: Throwable): CustomerInfoAction = CustomerInfoAction.BankFeeError(throwable)
}
