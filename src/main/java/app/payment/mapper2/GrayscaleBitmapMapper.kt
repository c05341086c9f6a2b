package app.payment.mapper2

import android.graphics.Bitmap
import io.reactivex.functions.Function
import vn.wellaren.core.ext.asOptional
import vn.wellaren.core.ext.toGrayscale
import vn.wellaren.core.util.Optional
import vn.wellaren.paymentsdk.data.model.Bank

/**
 * item must be a Bank; the cast in apply throws otherwise.
 */
class GrayscaleBitmapMapper(val item: Any) :
    Function<Bitmap, Optional<Bitmap?>> {

    // The logo stays in colour only when the bank meets both installment amount limits
    override fun apply(bitmap: Bitmap) =
        when {
            (item as Bank).validMinAmountInstallment && item.validMaxAmountInstallment -> bitmap.asOptional()
            else -> bitmap.toGrayscale().asOptional()
        }
}
