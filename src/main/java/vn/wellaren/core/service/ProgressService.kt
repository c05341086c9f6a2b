package vn.wellaren.core.service

import android.app.Activity
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.SingleTransformer
import vn.wellaren.paymentsdk.R

/**
 * Shows the progress dialog while a request runs: from its subscription until it ends or is
 * disposed. Requests that overlap share the one dialog, which closes when the last one ends.
 */
class ProgressService(private val activity: Activity) {

    private var dialog: AlertDialog? = null
    private var running = 0

    fun <T> applySingleLoading(): SingleTransformer<T, T> = SingleTransformer { upstream: Single<T> ->
        upstream.doOnSubscribe { show() }.doFinally { hide() }
    }

    fun <T> applyObservableLoading(): ObservableTransformer<T, T> = ObservableTransformer { upstream: Observable<T> ->
        upstream.doOnSubscribe { show() }.doFinally { hide() }
    }

    private fun show() = activity.runOnUiThread {
        running++
        if (dialog == null && !activity.isFinishing) {
            dialog = AlertDialog.Builder(activity)
                .setView(LayoutInflater.from(activity).inflate(R.layout.dialog_progress, null, false))
                .setCancelable(false)
                .create()
                .apply { show() }
        }
    }

    private fun hide() = activity.runOnUiThread {
        running = maxOf(0, running - 1)
        if (running == 0) {
            dialog?.dismiss()
            dialog = null
        }
    }
}
