package app.cardform

import app.payment.state.InputPaymentInfo
import app.payment.state3.PaymentAction

class BankLogosLoader(
    private val handler: CardFormPresenter.PaymentInfoHandler,
    private val config: InputPaymentInfo
) : io.reactivex.functions.Function<InputPaymentInfo, io.reactivex.Single<PaymentAction>> {

  override fun apply(input: InputPaymentInfo): io.reactivex.Single<PaymentAction> {
    val interactor = handler.presenter.interactor
    val banks = config.bankInfo.banks
    // Banks with a logo URL each go through BankLogoRequester; BankResultsMapper turns the result
    // list into one action.
    return io.reactivex.Observable.fromIterable(banks)
        .filter(HAS_LOGO)
        .concatMap(BankLogoRequester(interactor))
        .toList()
        .observeOn(io.reactivex.schedulers.Schedulers.computation())
        .map(BankResultsMapper(interactor))
  }

}
