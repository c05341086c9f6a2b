/*
 * Lists payment types, each as an expandable row holding a grid of bank logo tiles. Tapping a
 * row's option area expands it, tells NewPaymentActivity which payment type the row carries, and
 * selects the first tile. Tapping a tile opens that bank's payment fragment and marks the matching
 * tile selected. Tapping the detail area collapses the row and clears the selection. The payment
 * type travels as the row root's tag, and each bank as its tile's tag; both are set during
 * binding.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.get
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.flexbox.FlexboxLayout
import com.valmetec.data.model.Payment
import com.valmetec.data.model.PaymentType
import com.valmetec.datvemaybay.R
import com.valmetec.view.ui.payment.NewPaymentActivity
import com.mikepenz.iconics.view.IconicsImageView
import aircraft.svg.ViewHelper
import app.binding.PaymentTypeBinding
import vn.wellaren.core.util.ViewUtilsKt

class PaymentMethodAdapter(paymentMethodList: List<PaymentType>) : RecyclerView.Adapter<PaymentMethodAdapter.PaymentMethodViewHolder>() {

    val paymentMethods = paymentMethodList

    /**
     * Holds the binding from the latest onCreateViewHolder call. The click handlers use the
     * binding captured for their own row, not this field.
     */
    lateinit var binding: PaymentTypeBinding


    override fun onBindViewHolder(holder: PaymentMethodViewHolder, position: Int) {
        holder.bindPaymentType(paymentMethods[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentMethodViewHolder {

        val binding: PaymentTypeBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.payment_type, parent, false)
        this.binding = binding

        // Listeners are attached once per created view and capture that row's binding, so a
        // recycled row keeps toggling its own layout.
        binding.optionLayout.setOnClickListener { view ->
            toggleMethodList(
                binding,
                parent,
                view
            )
        }

        binding.detailLayout.setOnClickListener { view ->
            resetSelection(
                binding,
                view
            )
        }
        return PaymentMethodViewHolder(binding, parent.context)

    }

    /**
     * parent.context must be a NewPaymentActivity, or the cast in the expand branch throws.
     */
    private fun toggleMethodList(binding: PaymentTypeBinding, parent: ViewGroup, view: View) {
        if (binding.typeLayout.visibility == View.VISIBLE) {
            ViewHelper.collapse(binding.typeLayout)
            binding.optionLayout.findViewById<IconicsImageView>(R.id.showIcon).animate().rotation(-0.0f).start()
        } else {
            ViewHelper.expand(binding.typeLayout)
            binding.optionLayout.findViewById<IconicsImageView>(R.id.showIcon).animate().rotation(180.0f).start()


            (parent.context as NewPaymentActivity).notifyFragmentTag(binding.root.tag.toString())

            // Clicking the first tile runs selectBank, so expanding a row immediately opens the
            // first bank's payment fragment, after the activity has been told the row's type. A
            // type with no banks has no tiles, so nothing is opened.
            if (binding.flexLayout.childCount > 0) binding.flexLayout[0].performClick()
        }
    }

    /**
     * Only collapses the row and deselects its tiles. Unlike expanding, it does not notify the
     * activity.
     */
    private fun resetSelection(binding: PaymentTypeBinding, view: View) {
        ViewHelper.collapse(binding.typeLayout)
        binding.optionLayout.findViewById<IconicsImageView>(R.id.showIcon).animate().rotation(-0.0f).start()
        binding.flexLayout.children.forEach { bankItem ->
            bankItem.isSelected = false
        }
    }

    override fun getItemCount(): Int {
        return paymentMethods.size
    }

    class PaymentMethodViewHolder(val binding: PaymentTypeBinding, val context: Context) : RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {

        }

        fun bindPaymentType(paymentMethod: PaymentType) {
            binding.paymentType = paymentMethod

            binding.root.setTag(paymentMethod.paymentType)

            // Drops the tiles left from the payment type previously bound to this recycled holder
            // before the new ones are added.
            binding.flexLayout.removeAllViews()

            if (paymentMethod.list.size > 0) {
                paymentMethod.list.forEach { paymentModel ->
                    val bankItem = ImageView(context)
                    // Tiles request 120x40 dp, but the 25% flex basis sizes each one to a quarter
                    // of the container along the main axis, so about four fit per line.
                    val params = FlexboxLayout.LayoutParams(ViewUtilsKt.dpToPx(120f).toInt(), ViewUtilsKt.dpToPx(40f).toInt())
                    params.setFlexBasisPercent(0.25f)
                    // This padding is in raw pixels, not dp.
                    bankItem.setPadding(0, 10, 0, 10)
                    bankItem.layoutParams = params
                    bankItem.background = ContextCompat.getDrawable(
                        context,
                        R.drawable.bank_item_bg_selector
                    )
                    // selectBank compares this bank value to decide which tile is selected.
                    bankItem.tag = paymentModel.bank

                    Glide.with(context)
                        .load(paymentModel.logo)
                        .apply(RequestOptions.fitCenterTransform())
                        .placeholder(R.drawable.bg_no_image)
                        .into(bankItem)
                    binding.flexLayout.addView(bankItem)

                    bankItem.setOnClickListener { view ->
                        selectBank(
                            this,
                            paymentModel,
                            paymentMethod,
                            view
                        )
                    }
                }
            }
        }

        private fun selectBank(
            holder: PaymentMethodViewHolder,
            bank: Payment,
            method: PaymentType,
            view: View
        ) {
            (holder.context as NewPaymentActivity).openPaymentFragment(bank, method)

            // Selects tiles whose tag equals bank.bank and clears the rest, which gives a single
            // selection when the bank values are distinct.
            holder.binding.flexLayout.children.forEach { bankItem ->
                bankItem.isSelected = bankItem.tag == bank.bank
            }
        }
    }
}
