package app.cardform

import android.graphics.Bitmap
import vn.wellaren.paymentsdk.data.model.Bank

class BankLogoRequester(private val interactor: CardInputInteractor) : dj.f_2<Bank, xi.t_2<Pair<Bank, Bitmap?>>> {

  /**
   * Failed loads become a null logo, so one bad URL does not lose the bank.
   */
  override fun apply(bank: Bank): xi.t_2<Pair<Bank, Bitmap?>> {
    return interactor
        .imageService
        .loadImage(bank.logoUrl)
        .o0(vj.a_2.b())
        .W(BankLogoAttacher(bank))
        .d0(BankLogoFallback(bank))
  }
}
