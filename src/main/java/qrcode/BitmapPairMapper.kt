package qrcode

import android.graphics.Bitmap
import io.reactivex.functions.Function

/**
 * Returns the index and the image as a pair
 */
internal class BitmapPairMapper<T : Any, R : Any>(private val index: Int?) : Function<T, R> {

    /**
     * Pairs a loaded logo with its index, which may be null.
     */
    override fun apply(t: T): R {
        return (index to t as Bitmap) as R
    }
}
