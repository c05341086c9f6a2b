package app.installment

import android.graphics.Bitmap
import io.reactivex.functions.Function
import vn.wellaren.core.ext.toGrayscale
import vn.wellaren.paymentsdk.data.model.Bank

internal class BankLogoMapper(private val bank: Bank) : Function<Any, Any> {
    override fun apply(bitmap: Any): Any {
        // The logo stays in colour only when both installment amount bounds are valid; otherwise
        // it is greyed.
        return if (bank.validMinAmountInstallment && bank.validMaxAmountInstallment) {
            bank to (bitmap as Bitmap)
        } else {
            bank to (bitmap as Bitmap).toGrayscale()
        }
    }
}
