package app.installment

import android.text.TextUtils
import app.payment.state4.PaymentAction
import app.payment.state4.PaymentState
import dj.f_2
import vn.wellaren.paymentsdk.data.model.PaymentFeeRequest
import xi.a0_2

internal class FeeActionMapper(
    private val parent: FeeActionScope,
    private val state: PaymentState
) : f_2<PaymentAction, a0_2<out PaymentAction>> {

    override fun apply(t: PaymentAction): a0_2<out PaymentAction> {
        // Confirmed or selected fee actions pass straight through without a new fee request.
        if (t is PaymentAction.BankFeeConfirmed || t is PaymentAction.BankFeeSelected) {
            return a0_2.p(t)
        }
        // An invalid card clears the fee instead of looking it up.
        return if (!state.cardValid) a0_2.p(PaymentAction.Clear)
            .r(zi.a_2.a()) else {
            // Only the first six digits of the card number are sent for the fee lookup
            var cc = state.cardNumber
            // Shorter or empty numbers are sent whole, e.g. 1234567890 becomes 123456.
            if (!TextUtils.isEmpty(cc) && cc.length >= 6) {
                cc = cc.substring(0, 6)
            }
            val bankCard = state.bankLogo?.first
            val cardSettings = bankCard?.cardSettings
            // Only the first card setting is used; no bank or no settings leaves bank type and
            // card code null.
            val cardSetting =
                if (bankCard == null || cardSettings == null) null else cardSettings.firstOrNull()
            // A missing pre-order sends an amount of 0.0, and state.period must parse as an Int or
            // toInt throws.
            val request = PaymentFeeRequest(
                state.bankLogo?.first?.bankCode,
                cardSetting?.bankType,
                state.preOrderResponse?.cashAmount ?: 0.0,
                parent.owner.feeParams.itemCode,
                cc,
                state.period.toInt(),
                cardSetting?.cardCode,
                state.paymentInfo.type,
                parent.owner.feeParams.transactionType.value,
                parent.owner.feeParams.shopId
            )
            parent.owner.installmentLoader.repo
                .getPaymentFee(request)
                .q(FeeResponseMapper)
                .r(zi.a_2.a())
                .u(FeeErrorMapper)
                .f(parent.owner.view.applySingleLoading())
        }
    }

}
