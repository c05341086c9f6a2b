/*
 * Error handler that ignores the Throwable and returns the stored bank paired with a null bitmap.
 */
package app.installment

import android.graphics.Bitmap
import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.data.model.Bank

internal class BankFallbackMapper(private val bank: Bank) : Function<Throwable, Pair<Bank, Bitmap?>> {
    override fun apply(value: Throwable): Pair<Bank, Bitmap?> {
        return bank to null
    }
}
