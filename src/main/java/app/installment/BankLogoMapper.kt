/*
 * Pairs the stored bank with its loaded logo, keeping the bitmap unchanged only when both
 * installment amount checks pass and otherwise using toGrayscale's result.
 */
package app.installment

import android.graphics.Bitmap
import io.reactivex.functions.Function
import vn.wellaren.core.ext.toGrayscale
import vn.wellaren.paymentsdk.data.model.Bank

internal class BankLogoMapper(private val bank: Bank) : Function<Bitmap, Pair<Bank, Bitmap?>> {
    override fun apply(bitmap: Bitmap): Pair<Bank, Bitmap?> {
        return if (bank.validMinAmountInstallment && bank.validMaxAmountInstallment) {
            bank to bitmap
        } else {
            bank to bitmap.toGrayscale()
        }
    }
}
