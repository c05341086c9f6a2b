/*
 * Loads one bank's logo from its logoUrl on the io scheduler and emits it paired with the bank. An
 * error becomes that bank with a null logo, so the outer stream does not fail.
 */
package app.cardform

import android.graphics.Bitmap
import vn.wellaren.paymentsdk.data.model.Bank

class BankLogoRequester(private val interactor: CardInputInteractor) : io.reactivex.functions.Function<Bank, io.reactivex.Observable<Pair<Bank, Bitmap?>>> {

  override fun apply(bank: Bank): io.reactivex.Observable<Pair<Bank, Bitmap?>> {
    return interactor
        .imageService
        .loadImage(bank.logoUrl)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .map(BankLogoAttacher(bank))
        .onErrorReturn(BankLogoFallback(bank))
  }
}
