/*
 * Shows a bottom sheet where the user picks a payment method and, where the method offers one, a
 * token, bank or app, then reports that choice or a cancel to a listener. As the view half of an
 * MVP pair, it exposes user input as Observables for the presenter. The presenter answers through
 * renderState with whole State snapshots and through execute with one-off actions. renderState
 * toggles between an expanded list and a collapsed summary by changing the sheet's draggability
 * and peek height. The state callback set up in onCreateDialog animates the expand and re-lays out
 * on collapse. sheetBehavior is only assigned when the dialog is shown, so state rendering must
 * come after that.
 */
package vn.wellaren.paymentsdk.ui.select

import android.animation.ValueAnimator
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.annotation.Keep
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.methods.AppListAdapter
import app.methods.BankListAdapter
import app.methods.TokenListAdapter
import app.payment.mvp.BaseMvpBottomSheet
import app.payment.mvp.ConditionalAction
import app.payment.mvp.StateExecutor
import app.payment.select.BottomSheetLayoutTask
import app.payment.select.PaymentItemUpdater
import app.payment.select.SelectComponent
import app.payment.select.SelectItemAction
import app.payment.select.PaymentMethodAdapter as SelectPaymentMethodAdapter
import app.payment.select.SelectPaymentMethodPresenter
import app.payment.select.SelectPaymentMethodView
import state.SelectPaymentMethodAction
import state.State
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import vn.wellaren.core.ext.clicks
import vn.wellaren.core.ext.gone
import vn.wellaren.core.ext.orZero
import vn.wellaren.core.ext.visible
import vn.wellaren.core.util.CurrencyUtils
import vn.wellaren.core.widget.WellarenAlertDialog
import vn.wellaren.core.widget.WellarenButton
import vn.wellaren.core.widget.WellarenImageView
import vn.wellaren.core.widget.WellarenTextView
import vn.wellaren.model.Order
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.data.exception.InvalidMaxAmountInstallment
import vn.wellaren.paymentsdk.data.exception.InvalidMinAmountInstallment
import vn.wellaren.paymentsdk.data.model.AppWrapper
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.ResponseObject
import vn.wellaren.paymentsdk.data.model.SelectPaymentMethodItem
import vn.wellaren.paymentsdk.data.model.SelectPaymentMethodResponse
import vn.wellaren.paymentsdk.data.model.TokenWrapper
import vn.wellaren.paymentsdk.data.model.findPaymentMethod

/**
 * Function object used as the lazy initializer for footerHidden, so the core component's
 * isDisabledCopyright preference is read once per dialog instance and not re-read on later
 * renders.
 */
private object SettingsProvider : (() -> Boolean) {
    override fun invoke(): Boolean {
        return WellarenPaymentSDK.getCoreComponent()
                .preferences
                .isDisabledCopyright()
    }
}

/**
 * Implements the view interface through the Observable getters below, and StateExecutor so one-off
 * actions arrive in execute together with the current State.
 */
class SelectPaymentMethodDialog : BaseMvpBottomSheet<SelectPaymentMethodView, SelectPaymentMethodPresenter>(), SelectPaymentMethodView,
        StateExecutor<State> {
    @Keep
    interface OnWellarenPaymentSelectedListener {
        fun onSelectMethodCancel(response: ResponseObject)
        fun onSelectMethodSuccess(response: SelectPaymentMethodResponse)
    }

    /**
     * Every callback goes through ?. so with no listener the choice is dropped silently, but the
     * dialog still dismisses.
     */
    var listener: OnWellarenPaymentSelectedListener? = null

    /**
     * Assigned in the dialog's show listener; renderState and the state callback read it, and
     * reading it before the sheet is shown throws UninitializedPropertyAccessException.
     */
    lateinit var sheetBehavior: BottomSheetBehavior<*>
    /**
     * Built once, by the first render that carries a non-empty method list; later states never
     * replace its list.
     */
    private var adapter: SelectPaymentMethodAdapter? = null

    internal val component by lazy(PresenterFactory)

    /**
     * Fed by the adapter's onSelected callback and read by the presenter through selectItems.
     */
    private val switchBankSubject: PublishSubject<Pair<Int, SelectPaymentMethodItem>> = PublishSubject.create()
    /**
     * Internal so other code in the module can push into it; nothing in this class emits to it,
     * and the presenter reads it through removeTokenRequests.
     */
    internal val tokenLongClickSubject: PublishSubject<Pair<Int, SelectPaymentMethodItem>> = PublishSubject.create()
    /**
     * Emitted to only by execute on the Back action and read through editItems.
     */
    private val showPaymentMethodSubject: PublishSubject<Pair<Int, SelectPaymentMethodItem>> = PublishSubject.create()
    /**
     * Lazy and read through requireActivity, so its first use must come after the fragment is
     * attached. It feeds both the half-screen peek height and the expand target height.
     */
    private val displayHeight by lazy {
        requireActivity().resources.displayMetrics.heightPixels
    }

    private val footerHidden by lazy(SettingsProvider)

    /**
     * With no view, every ?. lookup below does nothing, so the labels are only set when the view
     * exists.
     */
    override fun onActivityCreated(arguments: Bundle?) {
        super.onActivityCreated(arguments)
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(true)

        //Set Language
        view?.findViewById<WellarenTextView>(R.id.textView_payment_method)?.text = localizedContext.getString(R.string.text_method_title)
        // Labels come from localizedContext rather than the fragment's own resources, so they
        // follow that context's language.
        view?.findViewById<WellarenTextView>(R.id.textView_done)?.text = localizedContext.getString(R.string.py_text_done)
        view?.findViewById<WellarenTextView>(R.id.textView_change)?.text = localizedContext.getString(R.string.py_text_change)
        view?.findViewById<WellarenTextView>(R.id.tv_estimated_title)?.text = localizedContext.getString(R.string.text_estimated_amount)
        view?.findViewById<WellarenButton>(R.id.btn_next)?.text = localizedContext.getString(R.string.text_action_next)
        view?.findViewById<WellarenTextView>(R.id.textView_pci_dss)?.text = localizedContext.getString(R.string.py_text_pci_dss)
    }

    /**
     * Emits one pair, the argument methods (an empty list if the argument is missing) and the
     * order (null if absent), then completes.
     */
    override fun orderData(): Observable<Pair<List<PaymentMethod>, Order?>> {
        val methods = paymentMethods
        val order = arguments?.getParcelable<Order>(PARAM_ORDER)

        return Observable.just(methods to order)
    }

    /**
     * hide() hands out a plain Observable, so subscribers cannot cast it back to a Subject and
     * emit into it.
     */
    override fun editItems(): Observable<Pair<Int, SelectPaymentMethodItem>> {
        return showPaymentMethodSubject.hide()
    }

    /**
     * throttleFirst passes the first click and drops the rest for 250 ms; taps at 0 and 100 ms
     * give one emission, and a tap at 300 ms gives a second. requireView throws if there is no
     * view, so subscribing must wait for view creation.
     */
    override fun confirmClicks(): Observable<Boolean> {
        return requireView().findViewById<WellarenButton>(R.id.btn_next).clicks().throttleFirst(THROTTLE_DELAY_MS, TimeUnit.MILLISECONDS)
    }

    override fun selectItems(): Observable<Pair<Int, SelectPaymentMethodItem>> {
        return switchBankSubject.hide()
    }

    override fun removeTokenRequests(): Observable<Pair<Int, SelectPaymentMethodItem>> {
        return tokenLongClickSubject.hide()
    }

    override fun backClicks(): Observable<Boolean> {
        // textView_change is only visible in the collapsed summary, so this stream fires from that
        // state.
        return requireView().findViewById<WellarenTextView>(R.id.textView_change).clicks().throttleFirst(THROTTLE_DELAY_MS, TimeUnit.MILLISECONDS)
    }

    override fun dialogDismissals(): Observable<Boolean> {
        // textView_done is only visible while the list is expanded.
        return requireView().findViewById<WellarenTextView>(R.id.textView_done).clicks().throttleFirst(THROTTLE_DELAY_MS, TimeUnit.MILLISECONDS)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setOnShowListener { dialog ->
                val bottomSheetDialog = dialog as BottomSheetDialog
                // Looks up the Material dialog's sheet container; the !! throws if the layout
                // lacks it.
                val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                sheetBehavior = BottomSheetBehavior.from(bottomSheet!!)

                // Looks up the platform status-bar height by name; if the id is not found the
                // height falls back to 0, and the expanded sheet then fills the whole display.
                val resourceId = this@SelectPaymentMethodDialog.resources.getIdentifier("status_bar_height", "dimen", "android")
                val statusBarHeight = if (resourceId > 0) {
                    this@SelectPaymentMethodDialog.resources.getDimensionPixelSize(resourceId)
                } else {
                    0
                }

                // Starts at half the display, e.g. 2000 px tall gives a 1000 px peek.
                sheetBehavior.peekHeight = displayHeight / 2

                // The container is sized to the peek height so the first layout matches the
                // half-open sheet; the expand animation grows it later.
                requireView().findViewById<CoordinatorLayout>(R.id.cl_container).layoutParams.height = sheetBehavior.peekHeight

                sheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onSlide(view: View, offset: Float) {}

                    override fun onStateChanged(view: View, state: Int) {
                        when (state) {
                            BottomSheetBehavior.STATE_COLLAPSED -> {
                                println("BEHAVIOUR: STATE_COLLAPSED")
                                // Reached both from a drag and from renderState setting COLLAPSED,
                                // so the delayed layout task runs after each collapse.
                                postPeekLayout()
                            }

                            BottomSheetBehavior.STATE_EXPANDED -> {
                                println("BEHAVIOUR: STATE_EXPANDED")

                                // The collapsed summary makes the sheet non-draggable, so any
                                // expand in that mode is turned back to collapsed, and the return
                                // skips the grow animation.
                                if (!sheetBehavior.isDraggable) {
                                    sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                                    return
                                }

                                val currentHeight = requireView().findViewById<CoordinatorLayout>(R.id.cl_container).layoutParams.height
                                // Full display minus the status bar, e.g. 2000 − 60 = 1940 px, so
                                // the sheet stops just under the status bar.
                                val targetHeight = displayHeight - statusBarHeight

                                // Grows the container from its current height, e.g. 1000 to 1940
                                // px over 150 ms, setting and requesting layout on each frame.
                                ValueAnimator.ofInt(currentHeight, targetHeight).apply {
                                    duration = 150

                                    addUpdateListener { value ->
                                        val animatedValue = value.animatedValue as Int
                                        requireView().findViewById<CoordinatorLayout>(R.id.cl_container).layoutParams.height = animatedValue
                                        requireView().findViewById<CoordinatorLayout>(R.id.cl_container).requestLayout()

                                        // Applied every frame; footerHidden still wins and keeps
                                        // the footer gone.
                                        setFooterVisibility(requireView().findViewById<View>(R.id.py_layout_copyright_footer), true)

                                        // Each frame, the scroll view's bottom margin is set to
                                        // bottom_bar's measured height so the last list rows are
                                        // not covered by that bar.
                                        requireView().findViewById<NestedScrollView>(R.id.bottomsheet_behavior).layoutParams =
                                                (requireView().findViewById<NestedScrollView>(R.id.bottomsheet_behavior).layoutParams as CoordinatorLayout.LayoutParams).apply {
                                                    this.bottomMargin = requireView().findViewById<View>(R.id.bottom_bar).height
                                                }
                                    }
                                }.start()
                            }

                            BottomSheetBehavior.STATE_HIDDEN -> {
                                println("BEHAVIOUR: STATE_HIDDEN")
                                // Dragging the sheet away dismisses without notifying the
                                // listener, unlike the Cancel action.
                                this@SelectPaymentMethodDialog.dismiss()
                            }

                            else -> println("BEHAVIOUR: STATE_OTHER")
                        }
                    }
                })
            }
        }
    }

    /**
     * Only Expanded and Collapsed are handled; any other State leaves the views untouched.
     */
    override fun renderState(state: State) {
        val isExpanded = state is State.Expanded
        val isCollapsed = state is State.Collapsed

        if (isExpanded || isCollapsed) {
            var canSelectMethod: Boolean

            if (state.paymentMethods.isNotEmpty()) {
                //Check Auto Select Method
                val tokenMethod = findPaymentMethod(state.paymentMethods, 4) as? PaymentMethod.Token

                /*
                * RULE:
                * - The only payment method is a token method holding exactly one token.
                */
                val autoSelectMethod = state.paymentMethods.size == 1 && tokenMethod != null && tokenMethod.paymentTokens.size == 1

                // The second null check gives the smart cast. With one Token method holding one
                // token, success is reported at once and the sheet closes before any list is
                // built.
                if (autoSelectMethod && tokenMethod != null) {
                    val token = tokenMethod.paymentTokens.first()

                    listener?.onSelectMethodSuccess(SelectPaymentMethodResponse(tokenMethod, tokenWrapper = TokenWrapper(
                            token.bankCode.orEmpty(),
                            token.bankNumber.orEmpty(),
                            token.paymentTokenId.orEmpty(),
                            token.logoUrl
                    )))

                    dismiss()

                    return
                }

                // Built only once, so this block runs on the first non-empty render; the presenter
                // must send later list changes through the adapter or the view holders.
                if (adapter == null) {
                    adapter = SelectPaymentMethodAdapter(
                            paymentMethods = state.paymentMethods.toMutableList(),
                            onSelected = { pair -> switchBankSubject.onNext(pair) },
                            onLongClicked = { pair ->
                                WellarenAlertDialog.Builder(activity!!)
                                        .setTitle(R.string.text_payment_sdk_title)
                                        .setMessage(R.string.text_token_confirm_remove)
                                        .setConfirmMode(true)
                                        .setPositiveButtonTitle(R.string.py_text_ok)
                                        .setPositiveButtonListener(SelectItemAction(this, pair))
                                        .setNegativeButtonTitle(R.string.py_text_close)
                                        .create()
                                        .apply { show() }
                            },
                            onError = { e ->
                                val errorMessage = when (e) {
                                    is InvalidMinAmountInstallment -> {
                                        // An empty bank name gives the generic minimum text;
                                        // otherwise the bank name and formatted minimum amount are
                                        // filled in.
                                        if (e.bankName.isEmpty()) {
                                            localizedContext.getString(R.string.text_installment_min_amount)
                                        } else {
                                            localizedContext.getString(R.string.text_installment_specific_bank_min_amount,
                                                    e.bankName, CurrencyUtils.format(resources, e.minAmount))
                                        }
                                    }

                                    is InvalidMaxAmountInstallment -> {
                                        // Same rule as the minimum case, using the exception's
                                        // maxAmount.
                                        if (e.bankName.isEmpty()) {
                                            localizedContext.getString(R.string.text_installment_max_amount)
                                        } else {
                                            localizedContext.getString(R.string.text_installment_specific_bank_max_amount,
                                                    e.bankName, CurrencyUtils.format(resources, e.maxAmount))
                                        }
                                    }

                                    else -> {
                                        // A messageResId of -1 means no string resource, so the
                                        // exception's own message is shown instead.
                                        if(e.messageResId != -1) {
                                            localizedContext.getString(e.messageResId)
                                        } else {
                                            e.message
                                        }
                                    }
                                }

                                Toast.makeText(localizedContext, errorMessage, Toast.LENGTH_SHORT).show()
                            }
                    )

                    // Bound and decorated only once with the adapter, so the divider is never
                    // added twice. The !! throws if the divider drawable cannot be loaded.
                    requireView().findViewById<RecyclerView>(R.id.rv_payment_methods).apply {
                        adapter = this@SelectPaymentMethodDialog.adapter
                        val dividerItemDecoration = DividerItemDecoration(localizedContext, DividerItemDecoration.VERTICAL)

                        val horizontalDivider = ResourcesCompat.getDrawable(this@SelectPaymentMethodDialog.resources, R.drawable.recycler_horizontal_divider, null)
                        dividerItemDecoration.setDrawable(horizontalDivider!!)

                        addItemDecoration(dividerItemDecoration)
                    }
                }
            }

            // Expanded mode shows the full list and hides the one-row summary and the change link.
            if (isExpanded) {
                requireView().findViewById<WellarenTextView>(R.id.textView_done).visible()
                requireView().findViewById<WellarenTextView>(R.id.textView_change).gone()
                requireView().findViewById<RecyclerView>(R.id.rv_payment_methods).visible()
                requireView().findViewById<LinearLayout>(R.id.layout_selected).gone()

                // A methodIndex of -1 means nothing is selected. Otherwise the row is checked,
                // dragging and the half-screen peek come back, and the sheet is expanded.
                if (state.methodIndex != -1) {
                    updateItemSelection(state.methodIndex, state.bankIndex, true)

                    sheetBehavior.isDraggable = true
                    sheetBehavior.peekHeight = displayHeight / 2

                    sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }

                // Guarded because -1 cannot index the list.
                val paymentMethod = if (state.methodIndex != -1) state.paymentMethods[state.methodIndex] else null

                // A Token method needs an actual ItemToken picked before Next is enabled; any
                // other method only needs a selected method, which the next line enforces.
                canSelectMethod = when (paymentMethod) {
                    is PaymentMethod.Token -> state.selectedItem is SelectPaymentMethodItem.ItemToken
                    else -> true
                }

                canSelectMethod = state.methodIndex != -1 && canSelectMethod

                requireView().findViewById<WellarenButton>(R.id.btn_next).isEnabled = canSelectMethod
            }

            // Collapsed mode reads paymentMethods[methodIndex] with no guard, so this state needs
            // a valid methodIndex.
            if (isCollapsed) {
                requireView().findViewById<WellarenTextView>(R.id.textView_done).gone()
                requireView().findViewById<WellarenTextView>(R.id.textView_change).visible()

                setFooterVisibility(requireView().findViewById<View>(R.id.py_layout_copyright_footer), false)

                requireView().findViewById<RecyclerView>(R.id.rv_payment_methods).gone()
                requireView().findViewById<LinearLayout>(R.id.layout_selected).visible()

                // Turning dragging off makes the expand callback push the sheet straight back to
                // collapsed.
                sheetBehavior.isDraggable = false

                // Peek becomes the sum of three fixed heights, e.g. 56 + 72 + 48 = 176 px, just
                // enough for the bar, the summary row and the footer.
                sheetBehavior.peekHeight = resources.getDimensionPixelSize(R.dimen.py_layoutAppBarHeight) +
                        resources.getDimensionPixelSize(R.dimen.py_layoutSelectedHeight) +
                        resources.getDimensionPixelSize(R.dimen.py_layoutFooterHeight)

                // Either path ends in postPeekLayout: directly when already collapsed, or through
                // the COLLAPSED callback after the state is set.
                if (sheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                    postPeekLayout()
                } else {
                    sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }

                val methodDrawer = state.paymentMethods[state.methodIndex]
                val stylizedDrawId = methodDrawer.stylizedDrawableResId

                requireView().findViewById<WellarenImageView>(R.id.imageView_select_method_logo).setImageResource(stylizedDrawId)

                // The summary title comes from the picked item; with nothing picked it falls back
                // to the method's localized name, which may be null.
                val titleText = when (val selectedItem = state.selectedItem) {
                    is SelectPaymentMethodItem.ItemToken -> selectedItem.token.bankCode
                    is SelectPaymentMethodItem.ItemBank -> selectedItem.bank.bankName
                    is SelectPaymentMethodItem.ItemApp -> selectedItem.app.appName
                    is SelectPaymentMethodItem.Empty -> {
                        methodDrawer.supportMethod?.localizedName
                    }
                }

                requireView().findViewById<WellarenTextView>(R.id.textView_select_title).text = titleText
                // Only tokens have a second line, their bank number; other items clear it.
                requireView().findViewById<WellarenTextView>(R.id.textView_select_description).text = when (state.selectedItem) {
                    is SelectPaymentMethodItem.ItemToken -> (state.selectedItem as SelectPaymentMethodItem.ItemToken).token.bankNumber
                    else -> ""
                }

                // Clears the check marks of the previously selected row and item so only the
                // current pick stays marked.
                if (state.previousMethodIndex != -1) {
                    updateItemSelection(state.previousMethodIndex, state.previousItemIndex, false)
                }

                val paymentMethod = state.paymentMethods[state.methodIndex]

                // Here a Token method only needs a non-Empty item; every other method keeps Next
                // enabled.
                canSelectMethod = when (paymentMethod) {
                    is PaymentMethod.Token -> state.selectedItem !is SelectPaymentMethodItem.Empty
                    else -> true
                }

                requireView().findViewById<WellarenButton>(R.id.btn_next).isEnabled = canSelectMethod
            }

            //Update estimated amount
            requireView().findViewById<WellarenTextView>(R.id.tv_estimated_amount).text = CurrencyUtils.format(resources, state.order?.cashAmount.orZero())
        }
    }

    /**
     * Posts BottomSheetLayoutTask on the container to run 200 ms later; nothing cancels an earlier
     * post, so quick collapses can queue more than one.
     */
    private fun postPeekLayout() {
        requireView().findViewById<CoordinatorLayout>(R.id.cl_container).postDelayed(BottomSheetLayoutTask(this), 200)
    }

    /**
     * Dispatches one-off actions; Confirm and Back read paymentMethods[methodIndex], so they need
     * a valid methodIndex.
     */
    override fun execute(action: ConditionalAction, state: State) {
        if (action is SelectPaymentMethodAction.LogoLoaded) {
            val recyclerView = requireView().findViewById<RecyclerView>(R.id.rv_payment_methods)
            // Runs PaymentItemUpdater once, just before the list's next draw, after which the
            // listener removes itself.
            OneShotPreDrawListener.add(recyclerView, PaymentItemUpdater(recyclerView, this, action))
        } else if (action == SelectPaymentMethodAction.Back) {
            // Rebuilds the current pick from bankIndex, e.g. a Token method with bankIndex 1 gives
            // ItemToken(paymentTokens[1]); -1, AppToApp and other methods give Empty. The pair
            // goes out through editItems.
            val selectedMethod = when(val item = state.paymentMethods[state.methodIndex]) {
                is PaymentMethod.Token -> {
                    if (state.bankIndex == -1) {
                        SelectPaymentMethodItem.Empty
                    } else {
                        val token = item.paymentTokens[state.bankIndex]

                        SelectPaymentMethodItem.ItemToken(token)
                    }
                }

                is PaymentMethod.DomesticCard, is PaymentMethod.InternationalCard, is PaymentMethod.Installment -> {
                    if (state.bankIndex == -1) {
                        SelectPaymentMethodItem.Empty
                    } else {
                        SelectPaymentMethodItem.ItemBank(item.banks[state.bankIndex])
                    }
                }

                else -> SelectPaymentMethodItem.Empty
            }

            showPaymentMethodSubject.onNext(state.methodIndex to selectedMethod)

        } else if (action is SelectPaymentMethodAction.TokenRemoved) {
            //Remove token in adapter
            Toast.makeText(requireActivity(), getString(R.string.text_token_removed, action.token.bankNumber), Toast.LENGTH_SHORT).show()
            // The non-null cast throws if the row at methodIndex is not currently bound, so this
            // relies on that row being on screen.
            val viewHolder = requireView().findViewById<RecyclerView>(R.id.rv_payment_methods).findViewHolderForAdapterPosition(action.methodIndex) as SelectPaymentMethodAdapter.MethodViewHolder
            viewHolder.tokenAdapter.removeToken(action.token)
            // Hides the method's check mark after the token leaves its list.
            viewHolder.itemView.findViewById<WellarenImageView>(R.id.imageView_check)?.visibility = View.INVISIBLE
        } else if (action == SelectPaymentMethodAction.Cancel) {
            // Cancel reports code -1 with no payload and the localized cancel text, then closes.
            listener?.onSelectMethodCancel(ResponseObject(-1, null, getString(R.string.text_payment_status_cancel)))
            dismiss()
        } else if (action == SelectPaymentMethodAction.Confirm) {
            //On confirm select method
            val method = state.paymentMethods[state.methodIndex]

            listener?.apply {
                // bankIndex indexes tokens, banks or supported apps depending on the method type,
                // so it must be in range for those types; other methods get a response carrying
                // the method only.
                val response = when(method) {
                    is PaymentMethod.Token -> {
                        val token = method.paymentTokens[state.bankIndex]

                        SelectPaymentMethodResponse(method, tokenWrapper = TokenWrapper(
                                token.bankCode.orEmpty(),
                                token.bankNumber.orEmpty(),
                                token.paymentTokenId.orEmpty(),
                                token.logoUrl
                        ))
                    }

                    is PaymentMethod.DomesticCard, is PaymentMethod.InternationalCard, is PaymentMethod.Installment -> {
                        SelectPaymentMethodResponse(method, bankWrapper = method.banks[state.bankIndex])
                    }

                    is PaymentMethod.AppToApp -> {
                        val app = method.supportedApps[state.bankIndex]

                        SelectPaymentMethodResponse(method, appWrapper = AppWrapper(
                                app.appCode,
                                app.appName
                        ))
                    }

                    else -> SelectPaymentMethodResponse(method)
                }

                onSelectMethodSuccess(response)
            }

            // Dismisses even when no listener is set.
            dismiss()
        }
    }

    /**
     * Does nothing if the row at methodIndex is not bound. Otherwise it sets the row's check icon
     * and hands the nested list's adapter the (index, selected) pair.
     */
    private fun updateItemSelection(methodIndex: Int, itemIndex: Int, isSelected: Boolean) {
        requireView().findViewById<RecyclerView>(R.id.rv_payment_methods).findViewHolderForAdapterPosition(methodIndex)?.let { methodHolder ->
            methodHolder.itemView.findViewById<WellarenImageView>(R.id.imageView_check)?.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE

            methodHolder.itemView.findViewById<RecyclerView>(R.id.rv_banks)?.let { itemsView ->
                when (val adapter = itemsView.adapter) {
                    is BankListAdapter -> {
                        adapter.selection = itemIndex to isSelected

                        // An item index of -1 only records the selection and refreshes nothing,
                        // since there is no item position to notify.
                        if (adapter.selection.first != -1) {
                            adapter.notifyItemChanged(adapter.selection.first)
                        }
                    }

                    is TokenListAdapter -> {
                        adapter.selection = itemIndex to isSelected

                        if (adapter.selection.first != -1) {
                            adapter.notifyItemChanged(adapter.selection.first)
                        }
                    }

                    is AppListAdapter -> {
                        adapter.selection = itemIndex to isSelected

                        if (adapter.selection.first != -1) {
                            adapter.notifyItemChanged(adapter.selection.first)
                        }
                    }
                }
            }
        }
    }

    /**
     * footerHidden overrides the request: with it set the footer is always gone, otherwise visible
     * follows the argument.
     */
    internal fun setFooterVisibility(view: View?, visible: Boolean) {
        if (footerHidden) {
            view?.gone()
        } else {
            if (visible) {
                view?.visible()
            } else {
                view?.gone()
            }
        }
    }

    //Support Param
    private val paymentMethods
        get() = arguments?.getParcelableArrayList<PaymentMethod>(PARAM_METHODS).orEmpty()

    /** Views of the sheet looked up by id, kept until its view is destroyed. */
    internal var viewCache: HashMap<Int, View?>? = null

    /**
     * Builds the map on first call and memoizes lookups. getOrPut stores null results but treats
     * them as missing, so ids not found are looked up again on the next call.
     */
    fun findCachedViewById(id: Int): View? =
        (viewCache ?: HashMap<Int, View?>().also { viewCache = it }).getOrPut(id) { view?.findViewById(id) }

    /**
     * The unchecked cast only fails where the result is used, if the id names a view of another
     * type.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View?> findViewById(id: Int): T = findCachedViewById(id) as T

    companion object {
        private const val PARAM_METHODS = "py_payment_select_method_methods"
        private const val PARAM_ORDER = "py_payment_select_method_order"
        /**
         * Shared by the confirm, change and done click streams.
         */
        private const val THROTTLE_DELAY_MS = 250L

        // This is the factory passed to lazy for component. Each dialog instance builds its
        // own SelectComponent.
        private object PresenterFactory : (() -> SelectComponent) {
            /**
             * Wires a SelectComponent to the SDK's core component; it runs on the first access to
             * component.
             */
            override fun invoke(): SelectComponent {
                return SelectComponent(WellarenPaymentSDK.getCoreComponent())
            }
        }
    }
}
