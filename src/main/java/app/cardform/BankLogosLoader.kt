/*
 * Fetches logos for the configured payment method's banks that have a logo URL, one bank at a time
 * in list order through concatMap. It collects every result into one list, then switches to the
 * computation scheduler to turn that list into a single payment action.
 */
package app.cardform

import app.payment.state.InputPaymentInfo
import app.payment.state3.PaymentAction

class BankLogosLoader(
    private val interactor: CardInputInteractor,
    private val config: InputPaymentInfo
) : io.reactivex.functions.Function<InputPaymentInfo, io.reactivex.Single<PaymentAction>> {

  override fun apply(input: InputPaymentInfo): io.reactivex.Single<PaymentAction> {
    val banks = config.method.banks
    return io.reactivex.Observable.fromIterable(banks)
        .filter(HAS_LOGO)
        .concatMap(BankLogoRequester(interactor))
        .toList()
        .observeOn(io.reactivex.schedulers.Schedulers.computation())
        .map(BankResultsMapper(interactor))
  }

}
