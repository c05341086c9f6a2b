/*
 * Unwraps each Optional into a nullable bitmap. List order and size are kept, so a logo that
 * failed to load stays as a null entry.
 */
package app.payment.mapper2

import android.graphics.Bitmap
import io.reactivex.functions.Function
import payment.PaymentAction
import vn.wellaren.core.util.Optional

object BitmapListMapper : Function<List<Optional<Bitmap?>>, PaymentAction> {

    override fun apply(imageList: List<Optional<Bitmap?>>): PaymentAction.ImagesLoaded {
        val bitmapList = imageList.map(Optional<Bitmap?>::value)
        return PaymentAction.ImagesLoaded(bitmapList)
    }
}
