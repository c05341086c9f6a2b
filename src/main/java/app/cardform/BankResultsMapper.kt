/*
 * Reduces the loaded bank-logo list to one action. Exactly one result yields just its logo, while
 * zero or several results yield the list plus a BIN index from buildBankIndex.
 */
package app.cardform

import android.graphics.Bitmap
import app.payment.state3.PaymentAction
import vn.wellaren.paymentsdk.data.model.Bank

class BankResultsMapper(private val interactor: CardInputInteractor) : io.reactivex.functions.Function<List<Pair<Bank, Bitmap?>>, PaymentAction> {

  override fun apply(results: List<Pair<Bank, Bitmap?>>): PaymentAction {
    return when (results.size == 1) {
      true -> PaymentAction.LogoLoaded(results.first().component2())
      false -> PaymentAction.BanksAndCacheLoaded(results, interactor.buildBankIndex(results))
    }
  }
}
