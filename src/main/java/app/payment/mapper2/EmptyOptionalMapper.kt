package app.payment.mapper2

import android.graphics.Bitmap
import dj.f_2
import vn.wellaren.core.util.Optional

object EmptyOptionalMapper : f_2<Throwable, Optional<Bitmap?>> {

    /**
     * Any error becomes an empty Optional, so a failed logo gives null.
     */
    override fun apply(error: Throwable) = Optional<Bitmap?>(null)
}
