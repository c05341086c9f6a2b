package app.payment.customerinfo

import app.payment.customerinfo.mvi.CustomerInfoAction
import dj.f_2

/**
 * Wraps any fee request failure so handleAction receives it as BankFeeError.
 */
object ErrorMapper : f_2<Throwable, CustomerInfoAction> {
    override fun apply(throwable: Throwable): CustomerInfoAction = CustomerInfoAction.BankFeeError(throwable)
}
