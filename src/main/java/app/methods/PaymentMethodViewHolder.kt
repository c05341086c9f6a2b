/*
 * Binds one payment method row in a RecyclerView and, for bank, token and app methods, a nested
 * list of choices under it that can be opened or closed. The sealed base reaches its views through
 * abstract properties that the four subclasses supply, fills logo, title and description in bind,
 * and routes row taps to MethodClickListener. Each subclass's setItems copies a typed list into
 * its own adapter, and its bind attaches that adapter, a layout manager and spacing, then shows
 * the nested panel only when items exist. The expanded flag and the two arrow icons are shared
 * state that bind resets and expandOrCollapse toggles.
 */
package app.methods

import android.graphics.Bitmap
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.PaymentApi.PaymentApiUtils.collapse
import app.di.PaymentApi.PaymentApiUtils.expand
import ui.decoration.GridSpacingDecoration
import decoration.ItemSpacingDecoration
import vn.wellaren.core.ext.gone
import vn.wellaren.core.ext.invisible
import vn.wellaren.core.ext.visible
import vn.wellaren.core.util.ViewUtilsKt
import vn.wellaren.core.widget.WellarenImageView
import vn.wellaren.core.widget.WellarenTextView
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.PaymentToken
import vn.wellaren.paymentsdk.data.model.SupportedApp

internal sealed class PaymentMethodViewHolder(
    view: View,
    listener: MethodClickListener
) : RecyclerView.ViewHolder(view) {

    /**
     * Set only by bind; the click listener from init reads it, so a tap before the first bind
     * throws UninitializedPropertyAccessException.
     */
    lateinit var paymentMethod: PaymentMethod

    /**
     * Flipped before expand or collapse is called, not in their callbacks, so a second call made
     * before the block runs goes the opposite way.
     */
    var expanded = false
    /**
     * On opening, the block handed to expand swaps the arrows and then calls onExpanded; on
     * closing, the block handed to collapse hides and disables the panel, restores the arrows and
     * calls onExpanded.
     */
    open fun expandOrCollapse(onExpanded: (() -> Unit)? = null) {
        if (!expanded) {
            expanded = true
            bankLayout.expand {
                collapseView.visible()
                dropDownView.invisible()
                onExpanded?.invoke()
            }
        } else {
            expanded = false
            bankLayout.collapse {
                // Ends hidden and disabled, while bind uses GONE only when the holder has no
                // items.
                bankLayout.visibility = View.INVISIBLE
                bankLayout.isEnabled = false
                resetArrows()
                onExpanded?.invoke()
            }
        }
    }
    /**
     * Restores the closed look; every subclass bind calls it, so a recycled holder does not keep
     * the collapse arrow from an earlier row.
     */
    fun resetArrows(){
        collapseView.invisible()
        dropDownView.visible()
    }
    abstract val logoView: WellarenImageView
    abstract val titleView: WellarenTextView
    abstract val descriptionView: WellarenTextView
    abstract val dropDownView: WellarenImageView
    abstract val collapseView: WellarenImageView
    abstract val bankLayout: LinearLayout
    abstract fun <T> setItems(list: List<T>)

    /**
     * Created once per holder on first use, so bind can remove and re-add the same instance;
     * spanCount 4 matches columns in the bank and app holders.
     */
    protected val bankItemDecoration by lazy {
        GridSpacingDecoration(
            spanCount = 4,
            spacing = itemView.resources.getDimensionPixelSize(R.dimen.py_bankItemSpacing),
            includeEdge = false,
            toScrollHorizontal = true
        )
    }

    protected val tokenItemDecoration by lazy {
        ItemSpacingDecoration(
            context = itemView.context,
            heightPx = ViewUtilsKt.dpToPx(50f)
        )
    }

    /**
     * Reports the whole row; adapterPosition is read at tap time and can be
     * RecyclerView.NO_POSITION while the adapter has pending changes.
     */
    init {
        view.setOnClickListener {
            listener.onMethodClick(paymentMethod, adapterPosition)
        }
    }

    class BankViewHolder(itemView: View, methodClickListener: MethodClickListener) :
            PaymentMethodViewHolder(itemView, methodClickListener) {
        override val logoView: WellarenImageView = itemView.findViewById(
            R.id.imageView_method_logo
        )
        override val titleView: WellarenTextView = itemView.findViewById(
            R.id.textView_method_title
        )
        override val descriptionView: WellarenTextView = itemView.findViewById(
            R.id.textView_method_description
        )
        override val bankLayout: LinearLayout = itemView.findViewById(
            R.id.linearLayout_bank
        )

        val banksList: RecyclerView = itemView.findViewById(R.id.rv_banks)
        override val dropDownView: WellarenImageView = itemView.findViewById(
            R.id.imageView_drop_down
        )
        override val collapseView: WellarenImageView = itemView.findViewById(
            R.id.imageView_collapse
        )


        private val columns = 4

        /**
         * The holder keeps its own copy alongside the adapter's list, and bind reads this copy to
         * decide whether the panel shows.
         */
        private val banks = mutableListOf<Pair<Bank, Bitmap>>()
        private val bankAdapter: BankListAdapter = BankListAdapter(
            columns,
            true
        ) { (bank, _) ->
            methodClickListener.onBankClick(paymentMethod, bank, adapterPosition)
        }

        @Suppress("UNCHECKED_CAST")
        override fun <T> setItems(list: List<T>) {
            // Clears before adding, so an empty list empties the grid: after three pairs and then
            // zero, the adapter is empty and the next bind sets the panel to GONE.
            banks.clear()
            banks.addAll(list.filterIsInstance<Pair<Bank, Bitmap>>())
            bankAdapter.bankWithImageList.clear()
            bankAdapter.bankWithImageList.addAll(banks)
            bankAdapter.notifyDataSetChanged()
        }

        override fun bind(paymentMethod: PaymentMethod) {
            // super.bind runs first, so a switch to a different method has already cleared the
            // items before visibility is decided below.
            super.bind(paymentMethod)
            banksList.adapter = bankAdapter
            banksList.layoutManager = GridLayoutManager(itemView.context, columns)
            // RecyclerView keeps every decoration added, so removing the shared instance first
            // stops repeated binds from stacking spacing.
            banksList.removeItemDecoration(bankItemDecoration)
            banksList.addItemDecoration(bankItemDecoration)
            // With two banks the panel is VISIBLE; with none it is GONE and takes no space.
            bankLayout.visibility = if (banks.isNotEmpty()) View.VISIBLE else View.GONE
            resetArrows()

        }
    }

    class TokenViewHolder(itemView: View, methodClickListener: MethodClickListener) :
            PaymentMethodViewHolder(itemView, methodClickListener) {
        override val logoView: WellarenImageView = itemView.findViewById(
            R.id.imageView_method_logo
        )
        override val titleView: WellarenTextView = itemView.findViewById(
            R.id.textView_method_title
        )
        override val descriptionView: WellarenTextView = itemView.findViewById(
            R.id.textView_method_description
        )

        /**
         * A computed getter, so it returns tokenLayout at call time even though that field is
         * declared below.
         */
        override val bankLayout: LinearLayout
            get() = tokenLayout
        private val tokenLayout: LinearLayout = itemView.findViewById(
            R.id.linearLayout_bank
        )

        val tokensList: RecyclerView = itemView.findViewById(R.id.rv_banks)
        override val dropDownView: WellarenImageView = itemView.findViewById(
            R.id.imageView_drop_down
        )
        override val collapseView: WellarenImageView = itemView.findViewById(
            R.id.imageView_collapse
        )

        private val tokens = mutableListOf<Pair<PaymentToken, Bitmap>>()
        /**
         * A tap selects the saved token, while a long press asks the listener to delete it; both
         * report the token with this row's method and position.
         */
        private val tokenAdapter: TokenListAdapter = TokenListAdapter(
            tokenClick = { paymentToken ->
                methodClickListener.onTokenClick(
                    paymentMethod,
                    paymentToken,
                    adapterPosition
                )
            },
            tokenLongClick = { paymentToken ->
                methodClickListener.onTokenDelete(
                    paymentMethod,
                    paymentToken,
                    adapterPosition
                )
            }
        )

        @Suppress("UNCHECKED_CAST")
        override fun <T> setItems(list: List<T>) {
            tokens.clear()
            tokens.addAll(list.filterIsInstance<Pair<PaymentToken, Bitmap>>())
            tokenAdapter.tokens.clear()
            tokenAdapter.tokens.addAll(tokens)
            tokenAdapter.notifyDataSetChanged()
        }

        override fun bind(paymentMethod: PaymentMethod) {
            super.bind(paymentMethod)
            tokensList.adapter = tokenAdapter
            // Tokens use a vertical single-column list with tokenItemDecoration instead of the
            // four-column grid used for banks and apps.
            tokensList.layoutManager = LinearLayoutManager(itemView.context)
            tokensList.removeItemDecoration(tokenItemDecoration)
            tokensList.addItemDecoration(tokenItemDecoration)
            tokenLayout.visibility = if (tokens.isNotEmpty()) View.VISIBLE else View.GONE
            resetArrows()

        }

    }

    class AppViewHolder(itemView: View, methodClickListener: MethodClickListener) :
            PaymentMethodViewHolder(itemView, methodClickListener) {
        override val logoView: WellarenImageView = itemView.findViewById(
            R.id.imageView_method_logo
        )
        override val titleView: WellarenTextView = itemView.findViewById(
            R.id.textView_method_title
        )
        override val descriptionView: WellarenTextView = itemView.findViewById(
            R.id.textView_method_description
        )

        override val bankLayout: LinearLayout
            get() = appLayout
        private val appLayout: LinearLayout = itemView.findViewById(
            R.id.linearLayout_bank
        )

        val appsList: RecyclerView = itemView.findViewById(R.id.rv_banks)
        override val dropDownView: WellarenImageView = itemView.findViewById(
            R.id.imageView_drop_down
        )
        override val collapseView: WellarenImageView = itemView.findViewById(
            R.id.imageView_collapse
        )

        private val columns = 4
        private val apps = mutableListOf<Pair<SupportedApp, Bitmap>>()
        private val appAdapter: AppListAdapter = AppListAdapter(
            columns
        ) {
            // onAppClick takes a SupportedApp, so this here is the block's receiver supplied by
            // AppListAdapter, not the holder.
            methodClickListener.onAppClick(this)
        }

        @Suppress("UNCHECKED_CAST")
        override fun <T> setItems(list: List<T>) {
            apps.clear()
            apps.addAll(list.filterIsInstance<Pair<SupportedApp, Bitmap>>())
            appAdapter.items.clear()
            appAdapter.items.addAll(apps)
            appAdapter.notifyDataSetChanged()
        }

        override fun bind(paymentMethod: PaymentMethod) {
            super.bind(paymentMethod)
            appsList.adapter = appAdapter
            appsList.layoutManager = GridLayoutManager(itemView.context, columns)
            // Reuses the bank grid spacing, since apps are also laid out four per row.
            appsList.removeItemDecoration(bankItemDecoration)
            appsList.addItemDecoration(bankItemDecoration)
            appLayout.visibility = if (apps.isNotEmpty()) View.VISIBLE else View.GONE
            resetArrows()

        }
    }

    /**
     * Has no nested list of its own and keeps the base bind, so only logo, title and description
     * are filled.
     */
    class PlaceholderViewHolder(itemView: View, methodClickListener: MethodClickListener) :
            PaymentMethodViewHolder(itemView, methodClickListener) {
        override val logoView: WellarenImageView = itemView.findViewById(
            R.id.imageView_method_logo
        )
        override val titleView: WellarenTextView = itemView.findViewById(
            R.id.textView_method_title
        )
        override val descriptionView: WellarenTextView = itemView.findViewById(
            R.id.textView_method_description
        )
        override val dropDownView: WellarenImageView = itemView.findViewById(
            R.id.imageView_drop_down
        )
        override val collapseView: WellarenImageView = itemView.findViewById(
            R.id.imageView_collapse
        )

        override val bankLayout: LinearLayout
            get() = placeholderLayout

        /**
         * Built in code rather than found in itemView, so expandOrCollapse acts on a panel that is
         * not part of the row.
         */
        private val placeholderLayout = LinearLayout(itemView.context)

        private val placeholderList = RecyclerView(itemView.context)

        /**
         * Takes no items; the base bind's clearing call therefore has no effect here.
         */
        override fun <T> setItems(list: List<T>) {
        }
    }

    /**
     * Implemented by the screen that owns the list; each callback carries the method the holder
     * was bound to when the tap happened.
     */
    interface MethodClickListener {
        fun onMethodClick(paymentMethod: PaymentMethod, position: Int)
        fun onBankClick(paymentMethod: PaymentMethod, bank: Bank, position: Int)
        fun onTokenClick(paymentMethod: PaymentMethod, token: PaymentToken, position: Int)
        fun onTokenDelete(paymentMethod: PaymentMethod, token: PaymentToken, position: Int)
        fun onAppClick(app: SupportedApp)
    }

    /**
     * Compares with equals, so rebinding the same method keeps the open state and items, while a
     * different one starts closed and empty.
     */
    open fun bind(paymentMethod: PaymentMethod) {
        // A holder moved to another method drops the last one's open state and its items.
        if (this::paymentMethod.isInitialized && this.paymentMethod != paymentMethod) { expanded = false; setItems(emptyList<Any>()) }
        this.paymentMethod = paymentMethod
        val supportMethod = paymentMethod.supportMethod
        logoView.setImageResource(paymentMethod.stylizedDrawableResId)
        // A null supportMethod leaves the title empty.
        titleView.text = supportMethod?.localizedName
        // A null or empty description hides the view with GONE, so the title row closes up; any
        // text shows it again, undoing a GONE left by an earlier row.
        if (supportMethod?.localizedDescription.isNullOrEmpty()) {
            descriptionView.gone()
        } else {
            descriptionView.text = supportMethod?.localizedDescription
            descriptionView.visible()
        }
    }
}
