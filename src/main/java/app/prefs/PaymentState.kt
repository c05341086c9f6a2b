package app.prefs

import vn.wellaren.paymentsdk.data.model.PendingTransaction
import io.reactivex.Observable

/**
 * Persisted payment-session flags plus a pending transaction; finish-sdk is also exposed as a
 * stream.
 */
interface PaymentState {

    fun reset()

    fun setPendingTransaction(pendingTransaction: PendingTransaction?)

    fun setFinishSdk(finishSdk: Boolean)

    fun finishSdkObservable(): Observable<Boolean>

    fun isFinishSdk(): Boolean

    fun resetFinishSdk()

    fun setDisabledCopyright(disabledCopyright: Boolean)

    fun isDisabledCopyright(): Boolean

    fun setShowWarning(showWarning: Boolean)

    fun isShowWarning(): Boolean

    fun clearWarning()

    fun getPendingTransaction2(): PendingTransaction?

    companion object {

    }

}
