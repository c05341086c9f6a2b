/*
 * Applies one LogoLoaded action to the dialog's method list. It finds the row for the action's
 * method position, then swaps the loaded (item, bitmap) pair into that row's nested token, app or
 * bank adapter. Only that single entry is refreshed. Being a Runnable, it runs on whatever thread
 * the caller posts it to.
 */
package app.payment.select

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.payment.mvp.ConditionalAction
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.PaymentToken
import vn.wellaren.paymentsdk.data.model.SupportedApp
import vn.wellaren.paymentsdk.ui.select.SelectPaymentMethodDialog
import state.SelectPaymentMethodAction

class PaymentItemUpdater(

    private val view: View,
    private val dialog: SelectPaymentMethodDialog,
    private val item: ConditionalAction)
    : Runnable {

    override fun run() {
        // The cast throws if the action is not a LogoLoaded, so the caller must pass only that
        // kind.
        val loadLogo = item as SelectPaymentMethodAction.LogoLoaded
        // A row that is off screen, or is not a MethodViewHolder, yields null. The logo is then
        // dropped without error.
        val holder = ((dialog.findCachedViewById(R.id.rv_payment_methods) as RecyclerView)
            .findViewHolderForAdapterPosition(loadLogo.position)) as? PaymentMethodAdapter.MethodViewHolder
        if (holder != null) {
            val index = loadLogo.index
            val pair = loadLogo.pair
            // Replace the item at the index with its loaded logo, if the index exists:
            when (val first = pair.first) {
                is PaymentToken -> {
                    val adapter = holder.tokenAdapter
                    val token = Pair(first, pair.second)
                    // The range check skips indices the nested list no longer has, for example
                    // index 3 after the list shrank to 2 entries. The bank and app branches below
                    // apply the same check.
                    if (index >= 0 && adapter.tokens.size > index) {
                        adapter.tokens[index] = token
                        adapter.notifyItemChanged(index)
                    }
                }

                is SupportedApp -> {
                    val adapter = holder.appAdapter
                    val app = Pair(first, pair.second)
                    if (index >= 0 && adapter.items.size > index) {
                        adapter.items[index] = app
                        adapter.notifyItemChanged(index)
                    }
                }

                is Bank -> {
                    val adapter = holder.bankAdapter
                    val bank = Pair(first, pair.second)
                    if (index >= 0 && adapter.bankWithImageList.size > index) {
                        adapter.bankWithImageList[index] = bank
                        adapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }
}
