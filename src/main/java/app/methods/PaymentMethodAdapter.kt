/*
 * Maps each PaymentMethod in methods to a view type by its subclass. It then creates the matching
 * PaymentMethodViewHolder subclass, with every holder built on the same row layout. Binding hands
 * the method to the holder's bind. Every holder receives the same click listener.
 */
package app.methods

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import vn.wellaren.paymentsdk.data.model.PaymentMethod

internal class PaymentMethodAdapter(
    private val methodClickListener: PaymentMethodViewHolder.MethodClickListener
)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val methods: MutableList<PaymentMethod> = mutableListOf()
    var holder: PaymentMethodViewHolder? = null

    override
    fun getItemCount(): Int = methods.size

    override
    fun getItemViewType(position: Int): Int {

        val method = methods[position]

        // These codes must agree with the cases in onCreateViewHolder.
        return when {
            method is PaymentMethod.AppToApp -> {
                2
            }
            method is PaymentMethod.Token -> {
                3
            }
            // Domestic cards, international cards and installments all share the bank-style
            // holder.
            method is PaymentMethod.DomesticCard ||
                    method is PaymentMethod.InternationalCard ||
                    method is PaymentMethod.Installment -> {
                1
            }
            else -> {
                // Any other subclass falls to the placeholder holder.
                4
            }
        }
    }

    override
    fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PaymentMethodViewHolder).bind(methods[position])
    }

    override
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Calling factory() inflates a fresh row into this parent without attaching it.
        val factory = MethodViewFactory(parent)
        val vh: PaymentMethodViewHolder = when (viewType) {
            1 -> PaymentMethodViewHolder.BankViewHolder(factory(), methodClickListener)
            2 -> PaymentMethodViewHolder.AppViewHolder(factory(), methodClickListener)
            3 -> PaymentMethodViewHolder.TokenViewHolder(factory(), methodClickListener)
            else -> PaymentMethodViewHolder.PlaceholderViewHolder(factory(), methodClickListener)
        }
        return vh
    }

}
