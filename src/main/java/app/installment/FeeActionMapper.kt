/*
 * Turns a payment action into the next action for the card state it was built with. Fee selection
 * and confirmation pass through unchanged. An invalid card becomes Clear, and otherwise a fee
 * lookup is requested. The lookup's result or error comes back as an action on the main thread,
 * with the loading indicator applied.
 */
package app.installment

import android.text.TextUtils
import app.payment.state4.PaymentAction
import app.payment.state4.PaymentState
import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.data.model.PaymentFeeRequest
import io.reactivex.Single

internal class FeeActionMapper(
    private val parent: CardPresenter,
    private val state: PaymentState
) : Function<PaymentAction, Single<out PaymentAction>> {

    override fun apply(t: PaymentAction): Single<out PaymentAction> {
        // These two actions skip the lookup and are re-emitted unchanged.
        if (t is PaymentAction.BankFeeConfirmed || t is PaymentAction.BankFeeSelected) {
            return Single.just(t)
        }
        return if (!state.cardValid) Single.just(PaymentAction.Clear)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()) else {
            // Only the first six digits of the card number are sent for the fee lookup
            var cc = state.cardNumber
            // Card numbers shorter than six characters, or empty ones, are sent unchanged.
            if (!TextUtils.isEmpty(cc) && cc.length >= 6) {
                cc = cc.substring(0, 6)
            }
            val bankCard = state.bankLogo?.first
            val cardSettings = bankCard?.cardSettings
            val cardSetting =
                if (bankCard == null || cardSettings == null) null else cardSettings.firstOrNull()
            // A missing cash amount is sent as 0.0; a period that is not numeric makes toInt throw
            // inside apply.
            val request = PaymentFeeRequest(
                state.bankLogo?.first?.bankCode,
                cardSetting?.bankType,
                state.preOrderResponse?.cashAmount ?: 0.0,
                parent.paymentOption.itemCode,
                cc,
                state.period.toInt(),
                cardSetting?.cardCode,
                state.paymentInfo.type,
                parent.paymentOption.transactionType.value,
                parent.paymentOption.shopId
            )
            // The order matters: failures become an action through ErrorMapper after the switch to
            // the main thread, and the loading indicator covers the whole request.
            parent.interactor.repository
                .getPaymentFee(request)
                .map(FeesMapper.instance)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .onErrorReturn(ErrorMapper.instance)
                .compose(parent.progressService.applySingleLoading())
        }
    }

}
