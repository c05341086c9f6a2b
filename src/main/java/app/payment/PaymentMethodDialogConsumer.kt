/*
 * Turns a list of payment methods emitted by an RxJava stream into the method-selection dialog
 * over the given activity. It dismisses the SDK's progress dialog, converts the raw order with the
 * merchant's converter, puts the order and methods into the dialog's arguments, and hands this
 * consumer to a PaymentSelectionListener.
 */
package app.payment

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.functions.Consumer
import vn.wellaren.paymentsdk.OnWellarenPaymentCompleteListener
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.PaymentOption
import vn.wellaren.paymentsdk.ui.select.SelectPaymentMethodDialog

class PaymentMethodDialogConsumer<T>(val sdk: WellarenPaymentSDK, val rawOrder: Any?, val activity: AppCompatActivity, val option: PaymentOption, val listener: OnWellarenPaymentCompleteListener) : Consumer<Any>
{

    override fun accept(value: Any) {
        // The emitted value must be an ArrayList of PaymentMethod, or this cast throws.
        val methods: ArrayList<PaymentMethod> = value as ArrayList<PaymentMethod>

        // dismiss progress dialog
        WellarenPaymentSDK.getInstance().progressDialog?.dismiss()

        // convert the merchant's order object into an Order
        val order = (WellarenPaymentSDK.getInstance().wellarenMerchant.converter?.convert(rawOrder))
                ?: throw TypeCastException("null cannot be cast to non-null type vn.wellaren.model.Order")

        val payment = SelectPaymentMethodDialog()
        val args = Bundle()
        args.putParcelable("py_payment_select_method_order", order)
        args.putParcelableArrayList("py_payment_select_method_methods", methods)
        payment.arguments = args
        // The listener gets this consumer, so it can reach the activity, option and completion
        // listener held here.
        payment.listener = PaymentSelectionListener(this)
        payment.show(activity.supportFragmentManager, SelectPaymentMethodDialog::class.java.simpleName)
    }
}
