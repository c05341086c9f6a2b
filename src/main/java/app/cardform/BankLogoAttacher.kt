/*
 * Pairs a loaded logo bitmap with the bank it was requested for, keeping each result matched to
 * its bank.
 */
package app.cardform

import android.graphics.Bitmap
import vn.wellaren.paymentsdk.data.model.Bank

class BankLogoAttacher(private val bank: Bank) : io.reactivex.functions.Function<Bitmap, Pair<Bank, Bitmap?>> {
  override fun apply(bitmap: Bitmap): Pair<Bank, Bitmap?> {
    return bank to bitmap
  }
}
