/*
 * Holds the payment screen state that PaymentReducer copies on each action, with currentMethod
 * used as an index into paymentMethods rather than as a method id. imageArray maps a method's type
 * to its images; because SparseArray is mutable and the reducer updates it in place, copies of a
 * state share the same array.
 */
package payment

import android.graphics.Bitmap
import android.util.SparseArray
import vn.wellaren.model.Order
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.CreatePreOrderResponse
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.PaymentToken

data class PaymentMethodViewState(

    val currentMethod: Int = PaymentMethod.Unknown().value,

    val paymentMethods: List<PaymentMethod> = ArrayList(),

    val order: Order? = null,

    val createPreOrderResponse: CreatePreOrderResponse? = null,

    val imageArray: SparseArray<List<Bitmap?>> = SparseArray(),

    val paymentToken: PaymentToken? = null,

    val bank: Bank? = null,

    val tokenCvv: String = ""

) {
    companion object {

        /**
         * Its SparseArray is shared by every state copied from it until an InitializeAction
         * installs a fresh one.
         */
        val initialState: PaymentMethodViewState = PaymentMethodViewState()
    }

    /**
     * The payment method at [currentMethod], or [PaymentMethod.Unknown] when the index is out of range.
     */
    val currentPaymentMethod: PaymentMethod
        get() {
            val size = paymentMethods.size

            // With three methods, an index of 3 or -1 yields Unknown, while 2 yields the last
            // method.
            return if (currentMethod < 0 || size <= currentMethod) {
                PaymentMethod.Unknown()
            } else {
                paymentMethods[currentMethod]
            }
        }
}
