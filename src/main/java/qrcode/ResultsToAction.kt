package qrcode

import android.graphics.Bitmap
import io.reactivex.functions.Function
import qrcode.state.QrCodeAction

/**
 * Maps a list of app logos into an action
 */
internal class ResultsToAction<T : Any, R : Any>(
    private val index: Int
) : Function<T, R> {

    /**
     * Wraps the logo results for page index into AppsLoaded. List order must match that page's
     * supported apps.
     */
    override fun apply(t: T): R {
        @Suppress("UNCHECKED_CAST")
        t as List<Pair<Int, Bitmap>?>

        return QrCodeAction.AppsLoaded(index, t) as R
    }
}
