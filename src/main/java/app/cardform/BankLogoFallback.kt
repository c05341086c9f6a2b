/*
 * Replaces any logo-loading error with the bank paired with a null bitmap, so the bank still
 * yields a result.
 */
package app.cardform

import android.graphics.Bitmap
import vn.wellaren.paymentsdk.data.model.Bank

class BankLogoFallback(private val bank: Bank) : io.reactivex.functions.Function<Throwable, Pair<Bank, Bitmap?>> {
  override fun apply(t: Throwable): Pair<Bank, Bitmap?> {
    return bank to null
  }
}
