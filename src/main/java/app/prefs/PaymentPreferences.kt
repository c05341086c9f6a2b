/*
 * Stores the payment flags and a pending transaction in the WellarenPreference store named
 * PREF_NAME, through delegated properties that read and write under the key constants. The pending
 * transaction is stored through Gson with an explicit TypeToken type. When onPreferenceChanged
 * receives the finish-sdk key, it re-reads the stored value and pushes it to a subject that
 * observers watch on the Android main thread.
 */
package app.prefs

import android.content.Context
import com.google.gson.Gson
import vn.wellaren.core.preference.WellarenPreference
import vn.wellaren.paymentsdk.data.model.PendingTransaction
import io.reactivex.subjects.PublishSubject

class PaymentPreferences(
    context: Context,
    gson: Gson
) : WellarenPreference(context), PaymentState {

    /**
     * A PublishSubject does not replay, so a new subscriber sees only later changes and must call
     * isFinishSdk for the current value.
     */
    private val finishSdkSubject: PublishSubject<Boolean> by lazy { PublishSubject.create<Boolean>() }

    /**
     * Reads false while the key has never been written.
     */
    private var finishSdkPreference: Boolean by BooleanPreference(preference, KEY_FINISH_SDK, false)

    private var disabledCopyrightPreference: Boolean by BooleanPreference(
        preference,
        KEY_DISABLED_COPYRIGHT,
        false
    )

    private var pendingTransactionPreference: PendingTransaction? by AnyPreference(
        preference, KEY_PENDING_TRANSACTION,
        gson, object : com.google.gson.reflect.TypeToken<PendingTransaction>() {}.type
    )

    private var showWarningPreference: Boolean by BooleanPreference(
        preference,
        KEY_SHOW_WARNING,
        false
    )

    override fun isDisabledCopyright() = disabledCopyrightPreference

    override fun isFinishSdk() = finishSdkPreference

    override fun resetFinishSdk() {
        setFinishSdk(false)
    }

    /**
     * hide() keeps callers from casting back to the subject and pushing values, and observeOn
     * moves delivery to the main thread.
     */
    override fun finishSdkObservable() = finishSdkSubject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).hide()

    override fun clearWarning() {
        setShowWarning(false)
    }

    override fun isShowWarning() = showWarningPreference

    override fun getPendingTransaction2() = pendingTransactionPreference

    override fun getPreferenceName() = PREF_NAME

    override fun reset() {
        setFinishSdk(false)
        setShowWarning(false)
        setPendingTransaction(null)
    }

    override fun setPendingTransaction(pendingTransaction: PendingTransaction?) {
        pendingTransactionPreference = pendingTransaction
    }

    override fun setFinishSdk(finishSdk: Boolean) {
        finishSdkPreference = finishSdk
    }

    override fun setDisabledCopyright(disabledCopyright: Boolean) {
        disabledCopyrightPreference = disabledCopyright
    }

    override fun setShowWarning(showWarning: Boolean) {
        showWarningPreference = showWarning
    }

    /**
     * Any other changed key is ignored.
     */
    override fun onPreferenceChanged(key: String) {
        when (key) {
            KEY_FINISH_SDK -> {
                finishSdkSubject.onNext(isFinishSdk())
            }
        }
    }

    companion object {

        private const val KEY_FINISH_SDK = "finish-sdk"

        private const val KEY_DISABLED_COPYRIGHT = "disabled-copyright"

        private const val KEY_PENDING_TRANSACTION = "pending-transaction"

        private const val KEY_SHOW_WARNING = "show-warning"

        private const val PREF_NAME = "wellaren-payment"

    }

}
