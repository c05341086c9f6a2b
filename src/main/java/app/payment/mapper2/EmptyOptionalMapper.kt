/*
 * Turns any load error into an Optional holding null, so LogoLoader's stream emits instead of
 * failing.
 */
package app.payment.mapper2

import android.graphics.Bitmap
import io.reactivex.functions.Function
import vn.wellaren.core.util.Optional

object EmptyOptionalMapper : Function<Throwable, Optional<Bitmap?>> {

    override fun apply(error: Throwable) = Optional<Bitmap?>(null)
}
