/*
 * Wraps the loaded bank and logo pairs in PaymentAction.BanksLoaded, together with the card
 * settings map that CardInteractor builds from the same list.
 */
package app.installment

import android.graphics.Bitmap
import app.payment.state4.PaymentAction
import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.data.model.Bank

internal class FeeListMapper(private val feeCalculator: CardInteractor) : Function<List<Pair<Bank, Bitmap?>>, PaymentAction> {
    override fun apply(response: List<Pair<Bank, Bitmap?>>): PaymentAction {
        return PaymentAction.BanksLoaded(response, feeCalculator.buildCardSettingsMap(response))
    }
}
