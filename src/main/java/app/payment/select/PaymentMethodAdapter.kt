/*
 * Shows payment methods as rows that can expand into a nested grid or list of banks, apps or saved
 * tokens, and turns taps into selection, long-click or error callbacks. The adapter keeps the
 * single expanded method in selectedMethod, which every row holder reads and writes, so at most
 * one row is open. bind builds the nested list for the method's kind and opens the row only when
 * it is selected. The click handler animates changes, first collapsing the old open row when its
 * holder is on screen.
 */
package app.payment.select

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.decoration.GridSpacingDecoration
import decoration.ItemSpacingDecoration
import app.di.PaymentApi.PaymentApiUtils.collapse
import app.di.PaymentApi.PaymentApiUtils.expand
import app.methods.AppListAdapter
import app.methods.BankListAdapter
import app.methods.TokenListAdapter
import vn.wellaren.core.ext.gone
import vn.wellaren.core.ext.invisible
import vn.wellaren.core.ext.orZero
import vn.wellaren.core.ext.visible
import vn.wellaren.core.util.ViewUtilsKt
import vn.wellaren.core.widget.WellarenImageView
import vn.wellaren.core.widget.WellarenTextView
import vn.wellaren.model.WellarenException
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.data.exception.EmptyAppListException
import vn.wellaren.paymentsdk.data.exception.EmptyBankListException
import vn.wellaren.paymentsdk.data.exception.InvalidMaxAmountInstallment
import vn.wellaren.paymentsdk.data.exception.InvalidMinAmountInstallment
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.SelectPaymentMethodItem

internal class PaymentMethodAdapter(
    private val paymentMethods: List<PaymentMethod>,
    private val onSelected: (Pair<Int, SelectPaymentMethodItem>) -> Unit,
    private val onLongClicked: (Pair<Int, SelectPaymentMethodItem>) -> Unit,
    private val onError: (WellarenException) -> Unit
) : RecyclerView.Adapter<PaymentMethodAdapter.MethodViewHolder>() {

    /**
     * findSelectedHolder reads this to reach the open row's holder, so it must be set before any
     * row is clicked.
     */
    private lateinit var parentRecyclerView: RecyclerView
    /**
     * The one expanded method, or null when every row is collapsed; all holders share it because
     * they are inner instances of this adapter.
     */
    private var selectedMethod: PaymentMethod? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        parentRecyclerView = recyclerView
    }

    override fun getItemCount(): Int {
        return paymentMethods.size
    }

    override fun onBindViewHolder(holder: MethodViewHolder, position: Int) {
        val method = paymentMethods[position]
        holder.bind(method)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MethodViewHolder {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.item_select_payment_method, parent, false)
            .let { MethodViewHolder(it) }
    }

    internal inner class MethodViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val logoView: WellarenImageView = itemView.findViewById(R.id.imageView_method_logo)
        private val titleView: WellarenTextView = itemView.findViewById(R.id.textView_method_title)
        private val descriptionView: WellarenTextView =
            itemView.findViewById(R.id.textView_method_description)
        private val bankContainer: LinearLayout = itemView.findViewById(R.id.linearLayout_bank)
        private val bankList: RecyclerView = itemView.findViewById(R.id.rv_banks)
        private val dropDownView: WellarenImageView = itemView.findViewById(R.id.imageView_drop_down)
        private val collapseView: WellarenImageView = itemView.findViewById(R.id.imageView_collapse)
        /**
         * Column count used by the grid layout managers, the grid spacing and the app and bank
         * adapters, so changing it here keeps all of them in step.
         */
        private val spanCount = 4
        /**
         * Lazy and made once per holder, so the removeItemDecoration calls in bind find this same
         * instance and can take it off again.
         */
        private val bankDecoration by lazy {
            GridSpacingDecoration(
                spanCount,
                itemView.resources.getDimensionPixelSize(R.dimen.py_bankItemSpacing),
                includeEdge = false,
                toScrollHorizontal = true
            )
        }
        private val tokenDecoration by lazy {
            ItemSpacingDecoration(itemView.context, ViewUtilsKt.dpToPx(50f))
        }

        /**
         * Only the adapter for the kind bound last is assigned; reading one this holder was never
         * bound to throws UninitializedPropertyAccessException.
         */
        internal lateinit var bankAdapter: BankListAdapter
        internal lateinit var appAdapter: AppListAdapter
        internal lateinit var tokenAdapter: TokenListAdapter

        /**
         * Collapsed look: drop-down arrow shown, collapse arrow hidden.
         */
        private fun restoreDropDown() {
            dropDownView.visible()
            collapseView.invisible()
        }

        /**
         * Each bind swaps in a new child adapter, decoration and layout manager for this method's
         * kind. The container and arrows then show the row open only when it is selectedMethod.
         */
        fun bind(paymentMethod: PaymentMethod) {
            val supportMethod = paymentMethod.supportMethod
            logoView.setImageResource(paymentMethod.stylizedDrawableResId)
            titleView.text = supportMethod?.localizedName
            val description = supportMethod?.localizedDescription

            if (supportMethod != null && !description.isNullOrEmpty()) {
                descriptionView.visible()
                descriptionView.text = description
            } else {
                descriptionView.gone()
            }

            // Holders are recycled across kinds, so both decorations come off first; otherwise a
            // row rebound from banks to tokens would keep the grid spacing or carry two
            // decorations at once.
            bankList.removeItemDecoration(tokenDecoration)
            bankList.removeItemDecoration(bankDecoration)
            when (paymentMethod) {
                is PaymentMethod.Token -> {
                    // The callbacks read adapterPosition when tapped, not at bind time, so they
                    // report the row's current position.
                    val adapter = TokenListAdapter({
                        onSelected(Pair(adapterPosition, SelectPaymentMethodItem.ItemToken(it)))
                    }, tokenLongClick = {
                        onLongClicked(Pair(adapterPosition, SelectPaymentMethodItem.ItemToken(it)))
                    })
                    val items = paymentMethod.paymentTokens.map { it to null }.toList()
                    adapter.tokens.addAll(items)
                    tokenAdapter = adapter
                    bankList.adapter = adapter
                    bankList.addItemDecoration(tokenDecoration)
                    bankList.layoutManager = LinearLayoutManager(itemView.context)
                    restoreDropDown()
                }
                is PaymentMethod.AppToApp -> {
                    val adapter = AppListAdapter(spanCount, false, itemClick = {
                        onSelected(
                            Pair(
                                adapterPosition,
                                SelectPaymentMethodItem.ItemApp(this)
                            )
                        )
                    })
                    appAdapter = adapter
                    // Each app is paired with null, in the same pair shape the token and bank
                    // lists use.
                    adapter.items.addAll(paymentMethod.supportedApps.map { it to null })
                    bankList.adapter = adapter
                    bankList.addItemDecoration(bankDecoration)
                    bankList.layoutManager = GridLayoutManager(itemView.context, spanCount)
                    restoreDropDown()
                }
                else -> {
                    if (hasItems(paymentMethod)) {
                        val adapter = BankListAdapter(
                            spanCount,
                            false,
                            paymentMethod.banks.map { it to null }.toList(),
                            itemClick = {
                                when {
                                    // Minimum is checked before maximum: a bank failing both
                                    // limits reports only the minimum error, and only a bank
                                    // passing both is passed to onSelected.
                                    !it.first.validMinAmountInstallment -> onError(
                                        InvalidMinAmountInstallment(
                                            it.first.bankName,
                                            it.first.minAmount.orZero()
                                        )
                                    )
                                    !it.first.validMaxAmountInstallment -> onError(
                                        InvalidMaxAmountInstallment(
                                            it.first.bankName,
                                            it.first.maxAmount.orZero()
                                        )
                                    )
                                    else -> onSelected(
                                        Pair(
                                            adapterPosition,
                                            SelectPaymentMethodItem.ItemBank(it.first)
                                        )
                                    )
                                }
                            }
                        )
                        bankAdapter = adapter
                        bankList.adapter = adapter
                        bankList.addItemDecoration(bankDecoration)
                        bankList.layoutManager = GridLayoutManager(itemView.context, spanCount)
                        restoreDropDown()
                    } else {
                        // No banks, or a kind outside the listed ones: both arrows are hidden, and
                        // a tap on the row either reports an error or selects it directly instead
                        // of expanding.
                        dropDownView.invisible()
                        collapseView.invisible()
                    }
                }
            }
            // A rebound selected row opens at once without the expand animation, with its height
            // back at WRAP_CONTENT so it fits the list bound above. For example, scrolling the
            // open row away and back re-opens it here. Every other row is hidden, which also
            // closes a recycled holder that was last open for a different method.
            if (paymentMethod == selectedMethod) {
                bankContainer.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                bankContainer.visible()
                dropDownView.invisible()
                collapseView.visible()
            } else {
                bankContainer.gone()
            }
        }

        // Holder of the currently expanded method, or null when it is not on screen
        private fun findSelectedHolder(): MethodViewHolder? {
            // indexOf finds the first method equal to the selected one;
            // findViewHolderForAdapterPosition gives null when that row is not laid out, and the
            // safe cast gives null for any other holder type.
            return selectedMethod?.let {
                val selectedMethodHolder: MethodViewHolder =
                    parentRecyclerView.findViewHolderForAdapterPosition(
                        paymentMethods.indexOf(
                            it
                        )
                    ) as? MethodViewHolder
                        ?: return null
                return selectedMethodHolder
            } ?: throw IllegalArgumentException("Required value was null.")
        }

        /**
         * Kinds outside these five count as having nothing to show, so their taps go to direct
         * selection instead.
         */
        private fun hasItems(method: PaymentMethod): Boolean {
            return when (method) {
                is PaymentMethod.AppToApp -> method.supportedApps.isNotEmpty()
                is PaymentMethod.DomesticCard,
                is PaymentMethod.InternationalCard,
                is PaymentMethod.Installment,
                -> method.banks.isNotEmpty()
                is PaymentMethod.Token -> method.paymentTokens.isNotEmpty()
                else -> false
            }
        }

        init {
            // Every row starts collapsed. The click handler below expands it, and bind keeps the
            // selected row open.
            bankContainer.gone()
            // Example with rows A and B that both have items: a tap on A with nothing open expands
            // A and records it; a second tap on A collapses it and clears selectedMethod; a tap on
            // B while A is open collapses A's holder, then in collapse's callback expands B,
            // restores A's arrows and records B.
            itemView.setOnClickListener {
                // The tapped method is looked up at the holder's current position on each click,
                // not kept from bind.
                val method = paymentMethods[adapterPosition]
                when (method) {
                    is PaymentMethod.DomesticCard,
                    is PaymentMethod.InternationalCard,
                    is PaymentMethod.Installment,
                    is PaymentMethod.Token,
                    is PaymentMethod.AppToApp -> {
                        if (hasItems(method)) {
                            when {
                                selectedMethod == null -> {
                                    bankContainer.expand(null)
                                    dropDownView.invisible()
                                    collapseView.visible()
                                    selectedMethod = paymentMethods[adapterPosition]
                                }
                                selectedMethod == method -> {
                                    bankContainer.collapse(null)
                                    restoreDropDown()
                                    selectedMethod = null
                                }
                                else -> {
                                    // selectedMethod is not null on this branch, so the lookup
                                    // yields null only when the open row has no holder on screen.
                                    val selectedMethodHolder = findSelectedHolder()
                                    // This row's arrows switch to the open look straight away,
                                    // before the old row finishes collapsing.
                                    dropDownView.invisible()
                                    collapseView.visible()
                                    // A row scrolled away has no holder to collapse, so this
                                    // one expands at once.
                                    selectedMethodHolder?.bankContainer?.collapse {
                                        bankContainer.expand(null)
                                        selectedMethodHolder.restoreDropDown()
                                        selectedMethod = paymentMethods[adapterPosition]
                                    } ?: run {
                                        bankContainer.expand(null)
                                        selectedMethod = paymentMethods[adapterPosition]
                                    }
                                }
                            }
                        } else {
                            // A Token row with no tokens reports the bank-list error as well,
                            // since it shares this branch with the card kinds.
                            onError(
                                when (method) {
                                    is PaymentMethod.DomesticCard,
                                    is PaymentMethod.Token,
                                    is PaymentMethod.InternationalCard,
                                    is PaymentMethod.Installment,
                                    -> EmptyBankListException
                                    is PaymentMethod.AppToApp -> EmptyAppListException
                                    else -> WellarenException()
                                }
                            )
                        }
                    }
                    else -> {
                        // Kinds that never expand are selected directly as
                        // SelectPaymentMethodItem.Empty, after any open row is closed.
                        when {
                            selectedMethod == null -> {
                                onSelected(Pair(adapterPosition, SelectPaymentMethodItem.Empty))
                            }
                            else -> {
                                val selectedMethodHolder = findSelectedHolder()
                                // When the open row is on screen, selectedMethod is cleared and
                                // onSelected fires inside collapse's callback; otherwise both
                                // happen at once.
                                selectedMethodHolder?.bankContainer?.collapse {
                                    selectedMethodHolder.restoreDropDown()
                                    selectedMethod = null
                                    onSelected(
                                        Pair(
                                            adapterPosition,
                                            SelectPaymentMethodItem.Empty
                                        )
                                    )
                                } ?: run {
                                    selectedMethod = null
                                    onSelected(Pair(adapterPosition, SelectPaymentMethodItem.Empty))
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
