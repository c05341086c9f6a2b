package app.payment.customerinfo

import app.payment.customerinfo.mvi.CustomerInfoAction
import dj.f_2

/**
 * Turns the email check result into EmailValidatedAction for handleAction.
 */
object EmailValidMapper : f_2<Boolean, CustomerInfoAction> {

    override fun apply(isValid: Boolean): CustomerInfoAction {
        return CustomerInfoAction.EmailValidatedAction(isValid)
    }

}
