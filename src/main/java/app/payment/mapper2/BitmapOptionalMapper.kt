/*
 * Wraps a loaded bitmap in an Optional, so it shares a type with EmptyOptionalMapper's empty
 * result.
 */
package app.payment.mapper2

import android.graphics.Bitmap
import io.reactivex.functions.Function
import vn.wellaren.core.ext.asOptional
import vn.wellaren.core.util.Optional

object BitmapOptionalMapper : Function<Bitmap, Optional<Bitmap?>> {

    override fun apply(bitmap: Bitmap) = bitmap.asOptional()
}
