package app.cardform

import app.payment.state.InputPaymentInfo
import app.payment.state3.PaymentAction

class BankLogosLoader(
    private val handler: CardFormPresenter.PaymentInfoHandler,
    private val config: InputPaymentInfo
) : dj.f_2<InputPaymentInfo, xi.a0_2<PaymentAction>> {

  override fun apply(input: InputPaymentInfo): xi.a0_2<PaymentAction> {
    val interactor = handler.presenter.interactor
    val banks = config.bankInfo.banks
    // Banks with a logo URL each go through BankLogoRequester; BankResultsMapper turns the result
    // list into one action.
    return xi.t_2.P(banks)
        .D(HAS_LOGO)
        .n(BankLogoRequester(interactor))
        .y0()
        .r(vj.a_2.a())
        .q(BankResultsMapper(interactor))
  }

}
