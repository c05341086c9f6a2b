/*
 * Bundles the repository, transaction type and payment option for order-info requests, plus a
 * trigger subject that the countdown pushes to and the presenter reads.
 */
package status

import io.reactivex.subjects.PublishSubject
import app.data.PaymentRepository
import vn.wellaren.paymentsdk.data.model.PaymentOption
import vn.wellaren.paymentsdk.data.model.SDKTransactionType

internal class StatusInteractor(val paymentRepo: PaymentRepository,
                                val transactionType: SDKTransactionType,
                                val paymentOption: PaymentOption) {

    val triggerGetOrderInfoSubject = lazy { PublishSubject.create<Boolean>() }
}
