/*
 * Collects card and contact details for an installment payment and feeds them to a presenter as Rx
 * streams of field text, button clicks and the initial payment info. The presenter pushes
 * PaymentState back through setState, which shows the bank grid or the chosen bank's logo, shows
 * or hides card fields, and stores each field's pending error text in its TextInputLayout tag.
 * FocusErrorListener shows that tagged text only when a field loses focus, so messages are
 * prepared in setState and execute but appear on blur. execute handles one-off actions: the first
 * bank fee turns the state into a PaymentFinish, and other actions write card number, expiry or
 * issue date errors or open dialogs. onViewCreated must run before setState because the tags fall
 * back to defaultMessage.
 */
package app.installment

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit
import ui.decoration.GridSpacingDecoration
import app.di.PaymentApi.PaymentApiUtils.hideKeyboard
import app.methods.BankListAdapter
import app.payment.mvp.BaseMvpFragment
import app.payment.mvp.ConditionalAction
import app.payment.mvp.StateExecutor
import app.payment.state.InputPaymentInfo
import app.payment.state.PaymentFinish
import app.payment.state4.PaymentAction
import app.payment.state4.PaymentState
import kotlinx.android.synthetic.main.fragment_payment_installment.*
import vn.wellaren.core.ext.clicks
import vn.wellaren.core.ext.gone
import vn.wellaren.core.ext.hideError
import vn.wellaren.core.ext.orZero
import vn.wellaren.core.ext.setBitmapIfNotSame
import vn.wellaren.core.ext.showError
import vn.wellaren.core.ext.tagStringExtra
import vn.wellaren.core.ext.textChanges
import vn.wellaren.core.ext.textIfEmpty
import vn.wellaren.core.ext.visible
import vn.wellaren.core.util.CurrencyUtils
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.data.exception.InvalidMaxAmountInstallment
import vn.wellaren.paymentsdk.data.exception.InvalidMinAmountInstallment
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.CustomerContact
import vn.wellaren.paymentsdk.data.model.InputCardField
import vn.wellaren.paymentsdk.data.model.InputField
import vn.wellaren.paymentsdk.data.model.TokenizationInfo

/**
 * Acts as both the presenter's view (input streams in, setState out) and the executor of one-off
 * PaymentActions.
 */
class PaymentInstallmentFragment : BaseMvpFragment<PaymentView, CardPresenter>(), PaymentView, StateExecutor<PaymentState> {

    /**
     * Assigned in onViewCreated; setState and execute read it, so calling them before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var defaultMessage: String

    /**
     * Read fresh on each access; most message lookups here go through it, while the period label,
     * bank fee dialogs and the cash amount format use the fragment's own getString and resources.
     */
    private val fragmentContext get() = localizedContext


    /**
     * The same list instance is handed to every InstallmentDialog, so PeriodsLoaded clears and
     * refills it in place instead of assigning a new list.
     */
    private val selectedPeriods = mutableListOf<String>()

    /* for banks */
    private var banksAdapter: BankListAdapter? = null

    /**
     * Shows each optional card field only when the bank's input fields include it, then swaps
     * between the bank grid and the contact section depending on whether a bank is known.
     */
    private fun updateCardFields(inputFields: List<InputCardField>, bank: Bank?) {
        // Reduced to the field kinds so each visibility check below is a plain membership test.
        val fieldTypes = inputFields.map { it.inputField }
        // bind field
        layout_card_holder_name.isVisible = InputField.CARD_HOLDER_NAME in fieldTypes
        layout_issue_date.isVisible = InputField.CARD_ISSUANCE_DATE in fieldTypes
        layout_expiration_date.isVisible = InputField.CARD_EXPIRATION_DATE in fieldTypes
        layout_cvv.isVisible = InputField.CARD_CVV in fieldTypes
        // The period row appears as soon as the bank asks for any card field at all, whichever it
        // is.
        layout_periods.isVisible = inputFields.isNotEmpty()

        // A known bank hides the grid of supported banks and shows the contact fields instead.
        if (bank != null) {
            layout_supported_bank_list.gone()
            layout_contact_info.visible()
        } else {
            layout_supported_bank_list.visible()
            layout_contact_info.gone()

            // With no bank, typed card details and their errors are wiped so no text or message
            // from an earlier bank's fields remains on screen.
            et_card_holder_name.text?.clear()
            til_card_holder_name.hideError()
            et_issue_date.text?.clear()
            til_installment_issue_date.hideError()
            et_expiration_date.text?.clear()
            til_installment_expiry_date.hideError()
            et_card_cvv.text?.clear()
            til_installment_cvv.hideError()
        }
    }

    /*
    * Error message view
    * */
    override fun getErrorMessage(): Observable<String> {
        // Emits the customer email text; the focus filter drops programmatic setText calls such as
        // the prefill in onViewCreated, and startWith prepends the current trimmed text, read when
        // this method is called, so the subscriber gets a first value without typing.
        return et_customer_email.textChanges()
            .filter { et_customer_email.isFocused }
            .debounce(150L, TimeUnit.MILLISECONDS)
            .startWith(et_customer_email.text.toString().trim())
    }

    /**
     * Shows the error text stored in the layout's tag when its edit text loses focus, so setState
     * only has to keep the tag current.
     */
    class FocusErrorListener(
        private val layout: TextInputLayout,
        private val fragment: PaymentInstallmentFragment
    ) : View.OnFocusChangeListener {
        /**
         * With hasFocus false past the early return, the flag is false only for the expiration
         * date field while the period text is empty; every other field, and the expiry field once
         * a period is chosen, shows its tag.
         */
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            // Only show error when focus change other controller (except special case)
            if (hasFocus) return

            // special case for card expiry date & period text
            val shouldLetCardExpiryDateShowError = hasFocus
                    // card expiry date's focus change has focus
                    || (layout.editText?.id == R.id.et_expiration_date
                // card period text view is empty
                    && fragment.textView_period.text.isEmpty()
                    ).not()

            // For example, leaving et_expiration_date before any period is picked shows nothing,
            // while leaving et_card_cvv always shows its tag.
            if (shouldLetCardExpiryDateShowError) {
                // A tag that is null or not a String reaches showError as null.
                layout.showError(layout.tag as? String)
            }
        }
    }

    companion object

    /**
     * Keeps only digit characters, so a period label like "12 months" becomes "12"; Char.isDigit
     * also accepts digits from other scripts.
     */
    object DigitsExtractor : Function<String, String> {
        /**
         * Builds the result one character at a time; an input with no digits yields an empty
         * string.
         */
        override fun apply(t: String): String {
            return StringBuilder().apply {
                t.forEach { if (it.isDigit()) append(it) }
            }.toString()
        }
    }

    /* override class method */

    private val componentLazy: Lazy<PaymentFragmentComponent> = lazy {
        // Built once on first access; createPresenter takes its presenter from this component.
        PaymentFragmentComponent(this, WellarenPaymentSDK.getCoreComponent())
    }

    // Initializer
    override fun createPresenter(): CardPresenter = componentLazy.value.viewModel

    /**
     * Layout whose synthetic view properties all the et_, til_, layout_ and other view references
     * here resolve against.
     */
    override fun getLayoutResId(): Int = R.layout.fragment_payment_installment

    /**
     * Title resource supplied to the base fragment.
     */
    override fun getTitleResId(): Int = R.string.text_installment_input_title

    /**
     * All error dialogs in this class go through this one wrapper around the base class's
     * showMessageDialog.
     */
    private fun showErrorDialog(throwable: Throwable) = showMessageDialog(throwable = throwable)

    /*
    * Field view
    * */
    override fun getCardNumber(): Observable<String> {
        // Card number text while focused, debounced by 150 ms; with no startWith nothing is
        // emitted until the user types, and debounce delivers on RxJava's computation scheduler,
        // so consumers must move to the main thread before touching views.
        return et_card_number.textChanges()
            .filter { et_card_number.isFocused }
            .debounce(150L, TimeUnit.MILLISECONDS)
    }

    /**
     * Same focused, 150 ms debounced pattern, reading the CVV field.
     */
    override fun getCardCvv(): Observable<String> {
        return et_card_cvv.textChanges()
            .filter { et_card_cvv.isFocused }
            .debounce(150L, TimeUnit.MILLISECONDS)
    }

    /**
     * Same pattern, reading the issue date field.
     */
    override fun getTitle(): Observable<String> {
        return et_issue_date.textChanges()
            .filter { et_issue_date.isFocused }
            .debounce(150L, TimeUnit.MILLISECONDS)
    }

    /**
     * Same pattern, reading the expiration date field.
     */
    override fun getFeeText(): Observable<String> {
        return et_expiration_date.textChanges()
            .filter { et_expiration_date.isFocused }
            .debounce(150L, TimeUnit.MILLISECONDS)
    }

    /**
     * Column count shared by the adapter, the GridLayoutManager and the spacing decoration; all
     * three must use the same value.
     */
    private val spanCount: Int get() = 4

    /**
     * Same pattern, reading the card holder name field.
     */
    override fun getPeriodText(): Observable<String> {
        return et_card_holder_name.textChanges()
            .filter { et_card_holder_name.isFocused }
            .debounce(150L, TimeUnit.MILLISECONDS)
    }

    /**
     * Reads the phone field and, like the email stream, starts with the current trimmed text so
     * the prefilled value reaches the presenter.
     */
    override fun getAmountText(): Observable<String> {
        return et_customer_phone.textChanges()
            .filter { et_customer_phone.isFocused }
            .debounce(150L, TimeUnit.MILLISECONDS)
            .startWith(et_customer_phone.text.toString().trim())
    }

    /**
     * Not filtered by focus, so text set by the period dialog callback or by setState is emitted;
     * distinctUntilChanged stops setState rewriting the same label, e.g. "6 months" again giving
     * "6", from emitting twice.
     */
    override fun getBankName(): Observable<String> {
        return textView_period.textChanges()
            .map(DigitsExtractor)
            .distinctUntilChanged()
    }

    /*
    * Method view
    * */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base class must inflate and bind the layout first, since every view below is reached
        // through the synthetic properties.
        super.onViewCreated(view, savedInstanceState)

        // for phone
        if (et_customer_phone.text.toString().trim().isEmpty()) {
            // Prefills phone and email from the SDK payment option only when the field is blank,
            // so text already in the field is kept.
            et_customer_phone.setText(
                WellarenPaymentSDK.getInstance().getPaymentOption().customerPhone.trim()
            )
        }
        // for email
        if (et_customer_email.text.toString().trim().isEmpty()) {
            et_customer_email.setText(
                WellarenPaymentSDK.getInstance().getPaymentOption().customerEmail.trim()
            )
        }

        // Puts initial focus on the card number, which is also what lets setState's
        // focused-card-number checks apply from the start.
        til_card_number.requestFocus()

        // default field hint
        defaultMessage = fragmentContext.getString(R.string.text_error_please_input_field)

        // trigger when focus change
        textInputLayouts.forEach { til ->
            til.tag = defaultMessage
            // An edit text that already has a focus listener keeps it, so repeated setup never
            // replaces it and those fields never get FocusErrorListener.
            if (til.editText?.onFocusChangeListener == null)
                til.editText?.onFocusChangeListener = FocusErrorListener(til, this)
        }


        // Opens InstallmentDialog with the cash amount from the arguments (zero when missing) and
        // the current periods; each click adds another dialog transaction.
        textView_period?.setOnClickListener {
            parentFragmentManager.beginTransaction()
                .add(
                    InstallmentDialog(
                        arguments?.getParcelable<InputPaymentInfo>("py_payment_process_payment_info")
                            ?.preOrderResponse?.cashAmount.orZero(),
                        selectedPeriods,
                        null
                    ) {
                        // The chosen period is written as "<period> <months>", which flows back to
                        // the presenter through getBankName's digit extraction.
                        textView_period?.text = String.format("%s %s", it, getString(R.string.text_installment_months))
                    },
                    InstallmentDialog::class.java.name
                )
                .commit()
        }
    }

    /**
     * The seven layouts that receive the default tag and focus listener; the period text view is
     * not among them. A new list is built on every access.
     */
    private val textInputLayouts: List<TextInputLayout>
        get() = listOf(
            til_card_number,
            til_card_holder_name,
            til_customer_phone,
            til_customer_email,
            til_installment_expiry_date,
            til_installment_cvv,
            til_installment_issue_date
        )

    /**
     * Next button clicks; throttleFirst passes the first click and drops any others within the
     * following 250 ms, so a double tap emits once.
     */
    override fun isLoading(): Observable<Boolean> {
        return btn_next.clicks().throttleFirst(250L, TimeUnit.MILLISECONDS)
    }

    /**
     * One emission of the payment info passed in the arguments; if the argument is missing, RxJava
     * 2's Observable.just rejects the null with a NullPointerException, so the fragment must be
     * created with it.
     */
    override fun getState(): Observable<InputPaymentInfo> {
        return Observable.just(arguments?.getParcelable("py_payment_process_payment_info"))
    }

    /**
     * Binds order-dependent parts in sequence: bank and period display, card number errors,
     * optional card fields, email and phone, then the next button. An early return while the card
     * number is focused and incomplete skips everything after it, including the button state.
     */
    override fun setState(state: PaymentState) {
        state.run {
            // bind preOrderResponse
            preOrderResponse?.let { preOrderResponse ->

                tv_estimated_amount.textIfEmpty(
                    CurrencyUtils.format(
                        resources,
                        preOrderResponse.cashAmount
                    )
                )

                // An empty card number falls back to the generic message so blurring the field
                // prompts for input.
                if (cardNumber.isEmpty()) {
                    til_card_number.tag = defaultMessage
                }

                // An empty period leaves whatever label the dialog already set.
                if (period.isNotEmpty()) {
                    textView_period?.text =
                        String.format("%s %s", period, getString(R.string.text_installment_months))
                }

                // A single bank is bound straight away without showing the grid; with no banks at
                // all this whole branch binds nothing.
                if (banks.size == 1) {
                    banks.first().let { (bank, bitmap) ->
                        // bind icon
                        iv_bank_logo.setBitmapIfNotSame(
                            bitmap
                        )

                        // Passing the bank hides the grid and shows the contact section.
                        updateCardFields(inputFields, bank)
                    }
                } else if (banks.size > 1) {

                    // The adapter, layout manager and spacing decoration are built once per view;
                    // onDestroyView drops the adapter so a new view gets them again. A second
                    // addItemDecoration call would stack spacing. The adapter keeps a copy of the
                    // banks from the first state with more than one bank.
                    if (banksAdapter == null) {
                        // The click callback only checks amount limits, min before max; when both
                        // flags are valid it does nothing here.
                        banksAdapter = BankListAdapter(spanCount, false, banks.toMutableList()) {
                            it.first.run {
                                if (!validMinAmountInstallment) {
                                    showErrorDialog(
                                        throwable = InvalidMinAmountInstallment(
                                            message = fragmentContext.getString(
                                                R.string.text_installment_specific_bank_min_amount,
                                                bankName,
                                                CurrencyUtils.format(fragmentContext.resources, minAmount.orZero())
                                            )
                                        )
                                    )
                                } else if (!validMaxAmountInstallment) {
                                    showErrorDialog(
                                        throwable = InvalidMaxAmountInstallment(
                                            message = fragmentContext.getString(
                                                R.string.text_installment_specific_bank_max_amount,
                                                bankName,
                                                CurrencyUtils.format(fragmentContext.resources, maxAmount.orZero())
                                            )
                                        )
                                    )
                                }
                            }
                        }.also {
                            // The layout manager and decoration are set only alongside a new
                            // adapter.
                            rv_banks.layoutManager = GridLayoutManager(context, spanCount)
                            rv_banks.addItemDecoration(
                                GridSpacingDecoration(
                                    spanCount,
                                    resources.getDimensionPixelOffset(R.dimen.py_bankItemSpacing),
                                    false,
                                    false
                                )
                            )

                            layout_supported_bank_list.visible()
                        }
                    }

                    // Reattaches the kept adapter only when the RecyclerView has none, so repeated
                    // states do not reset the grid.
                    if (rv_banks.adapter == null) {
                        rv_banks.adapter = banksAdapter
                    }

                    // find selected bank
                    selectedBank?.let { pair ->
                        pair.first.let { bank ->
                            // bind icon
                            iv_bank_logo.setBitmapIfNotSame(
                                pair.second
                            )

                            // A selected bank shows its logo and hides the grid, the same as the
                            // single-bank case.
                            updateCardFields(inputFields, bank)
                        }
                    } ?: run {
                        iv_bank_logo.setImageBitmap(null)
                        updateCardFields(inputFields, null)
                    }
                }
            }

            // While the user is typing a card number, partial input produces no new messages.
            if (et_card_number.isFocused) {
                // nothing else is bound while the focused card number is still incomplete
                if (!isCardNumberComplete()) return

                // Any one of the three checks passing clears both the visible error and the stored
                // tag, so a later blur shows nothing.
                if (isCardNumberSupported() || isCardNumberAccepted() || isCardNumberCorrect()) {
                    til_card_number.hideError()
                    til_card_number.tag = null
                }
            }

            // Entered only for a non-empty number that fails at least one check.
            if (
                (isCardNumberSupported() && isCardNumberCorrect() && isCardNumberValid()).not()
                && cardNumber.isNotEmpty()) {
                when {
                    cardNumber.isEmpty() -> {
                        til_card_number.tag = defaultMessage
                    }
                    // An invalid number always overwrites the tag, while the two branches below
                    // write only when the tag is null, so a message stored earlier, for example by
                    // execute's Idle or CardChecked, is kept.
                    isCardNumberValid().not() -> {
                        til_card_number.tag = fragmentContext.getString(R.string.text_error_card_number_invalid)
                    }
                    isCardNumberSupported().not() -> {
                        if (til_card_number.tag == null) {
                            til_card_number.tag = fragmentContext.getString(R.string.text_error_card_number_not_supported)
                        }
                    }
                    isCardNumberCorrect().not() -> {
                        if (til_card_number.tag == null) {
                            til_card_number.tag = fragmentContext.getString(R.string.text_error_card_number_incorrect)
                        }
                    }
                }
            }

            // Shadows the state's inputFields with just the field kinds for the membership checks
            // below.
            val inputFields = inputFields.map { it.inputField }

            // focus card holder
            if (InputField.CARD_HOLDER_NAME in inputFields) {
                // The specific invalid-name message is stored only while the field is focused and
                // non-empty; otherwise it falls back to the generic prompt.
                if (cardHolderNameValid) {
                    til_card_holder_name.hideError()
                    til_card_holder_name.tag = null
                } else {
                    if (et_card_holder_name.isFocused && cardHolderName.isNotEmpty()) {
                        til_card_holder_name.tagStringExtra(
                            fragmentContext.getString(R.string.text_error_card_holder_name_invalid)
                        )
                    } else {
                        til_card_holder_name.tagStringExtra(defaultMessage)
                    }
                }
            }

            // focus card cvv
            if (InputField.CARD_CVV in inputFields) {
                // Same rule as the card holder name, using the CVV validity flag and CVV text.
                if (cvvValid) {
                    til_installment_cvv.hideError()
                    til_installment_cvv.tag = null
                } else {
                    if (et_card_cvv.isFocused && cvv.isNotEmpty()) {
                        til_installment_cvv.tagStringExtra(
                            fragmentContext.getString(R.string.text_error_cvv_invalid)
                        )
                    } else {
                        til_installment_cvv.tagStringExtra(defaultMessage)
                    }
                }
            }

            // Unlike the fields above, an invalid issue date that is unfocused or empty gets no
            // new message and keeps whatever was stored before.
            if (InputField.CARD_ISSUANCE_DATE in inputFields) {
                if (issueDateValid) {
                    til_installment_issue_date.hideError()
                    til_installment_issue_date.tag = null
                } else {
                    if (et_issue_date.isFocused && issueDate.isNotEmpty()) {
                        til_installment_issue_date.tagStringExtra(
                            fragmentContext.getString(R.string.text_error_invalid_issue_date)
                        )
                    }
                }
            }

            // focus email
            if (emailValid) {
                til_customer_email.hideError()
                til_customer_email.tag = null
            } else {
                if (et_customer_email.isFocused && email.isNotEmpty()) {
                    til_customer_email.tagStringExtra(
                        fragmentContext.getString(R.string.text_error_mail_invalid)
                    )
                }
            }

            // focus phone
            if (phoneValid) {
                til_customer_phone.hideError()
                til_customer_phone.tag = null
            } else {
                // The next button ends up enabled only when the card number is accepted and all
                // six field flags hold.
                if (et_customer_phone.isFocused && phone.isNotEmpty()) {
                    til_customer_phone.tagStringExtra(
                        fragmentContext.getString(R.string.text_error_phone_invalid)
                    )
                }
            }

            // update button status
            btn_next.isEnabled = isCardNumberAccepted()
                && cardHolderNameValid
                && issueDateValid
                && expiryDateValid
                && cvvValid
                && emailValid
                && phoneValid
        }
    }

    /**
     * Handles one-off actions from the presenter; most only set or show error text on a single
     * field.
     */
    override fun execute(action: ConditionalAction, state: PaymentState) {
        when (action) {
            is PaymentAction.BankFeesLoaded -> {
                // requireNotNull throws IllegalArgumentException if method or preOrderResponse is
                // missing, and bankFees[0] throws on an empty list, so this action needs both
                // values and at least one fee; only the first fee is used.
                state.run {
                    requireNotNull(method).let { method ->
                        requireNotNull(preOrderResponse).let { preOrderResponse ->
                            action.bankFees[0].let { fee ->
                                val info = cardInfo()
                                // Contact is built from the state's email and phone, not read
                                // again from the views.
                                val contact =
                                    CustomerContact.Builder().email(email).phone(phone).build()
                                // The token is looked up in the token manager by the payment
                                // option's user id, and that same id is stored beside it.
                                val paymentInfo = PaymentFinish(
                                    method = method,
                                    preOrderResponse = preOrderResponse,
                                    bankFee = fee,
                                    cardInfo = info,
                                    contactInfo = contact,
                                    tokenizationInfo = TokenizationInfo.create(
                                        token = WellarenPaymentSDK
                                            .getInstance()
                                            .getPaymentOption()
                                            .let { option ->
                                                WellarenPaymentSDK
                                                    .getCoreComponent()
                                                    .tokenManager
                                                    .loadToken(option.userId)
                                            },
                                        userId = WellarenPaymentSDK
                                            .getInstance()
                                            .getPaymentOption()
                                            .let { option -> option.userId }
                                    )
                                )

                                // The keyboard is hidden and focus cleared on whichever view holds
                                // focus before the finish screen is shown.
                                sdkActivity.currentFocus?.let {
                                    hideKeyboard(it)
                                    it.clearFocus()
                                }

                                // Hands the finished payment info on, which ends this fragment's
                                // part of the flow.
                                paymentComponent.showPaymentFinish(paymentInfo)
                            }
                        }
                    }
                }
            }
            is PaymentAction.ErrorOccurred -> {
                // Any failure reported by the presenter is shown as a dialog.
                showErrorDialog(throwable = action.throwable)
            }
            is PaymentAction.PeriodsLoaded -> {
                // Replaces the period choices in place so open or future dialogs see the new
                // values.
                selectedPeriods.clear()
                selectedPeriods.addAll(action.periods)
            }
            // Clears the expiry error and its tag so a later blur shows nothing.
            PaymentAction.Dismiss -> {
                til_installment_expiry_date.hideError()
                til_installment_expiry_date.tag = null
            }
            // Showing the message and storing it in the tag lets blur re-show it and keeps
            // setState's null-tag branches from replacing it; Reset, CardChecked and
            // BankCardChecked follow the same pattern.
            PaymentAction.Idle -> {
                fragmentContext.getString(R.string.text_error_card_number_not_supported)
                    .let { it1 ->
                        til_card_number.showError(it1)
                        til_card_number.tag = it1
                    }
            }
            PaymentAction.Reset -> {
                fragmentContext.getString(R.string.text_error_card_number_incorrect)
                    .let { it1 ->
                        til_card_number.showError(it1)
                        til_card_number.tag = it1
                    }
            }
            is PaymentAction.CardChecked -> {
                // The message is formatted with the card number carried by the action.
                fragmentContext.getString(R.string.text_installment_card_number_not_detect, action.cardNumber)
                        .let { it1 ->
                            til_card_number.showError(it1)
                            til_card_number.tag = it1
                        }
            }
            is PaymentAction.BankCardChecked -> {
                // The message is formatted with the action's bank name and card number.
                fragmentContext.getString(R.string.text_error_card_number_banned, action.bankName, action.cardNumber)
                        .let { it1 ->
                            til_card_number.showError(it1)
                            til_card_number.tag = it1
                        }
            }
            is PaymentAction.BankFeeSelected -> {
                // Unlike the adapter callback, this message is formatted with the bank code, and
                // the minimum amount is also passed to the exception.
                action.bank.run {
                    showErrorDialog(
                        throwable = InvalidMinAmountInstallment(
                            action.bank.bankName,
                            action.bank.minAmount.orZero(),
                            getString(
                                R.string.text_installment_specific_bank_min_amount,
                                action.bank.bankCode,
                                CurrencyUtils.format(resources, action.bank.minAmount.orZero())
                            )
                        )
                    )
                }
            }
            is PaymentAction.BankFeeConfirmed -> {
                // Maximum-amount counterpart of BankFeeSelected, also using the bank code in the
                // text.
                action.bank.run {
                    showErrorDialog(
                        throwable = InvalidMaxAmountInstallment(
                            action.bank.bankName,
                            action.bank.maxAmount.orZero(),
                            getString(
                                R.string.text_installment_specific_bank_max_amount,
                                action.bank.bankCode,
                                CurrencyUtils.format(resources, action.bank.maxAmount.orZero())
                            )
                        )
                    )
                }
            }
            // Expiry checks share one shape: empty text stores the generic prompt, exactly five
            // characters shows the message at once, and any other length only stores it for blur,
            // so a three-character entry sees it only after leaving the field.
            PaymentAction.Submit -> {
                when (state.expiryDate.length) {
                    0 -> {
                        til_installment_expiry_date.tag = defaultMessage
                    }
                    5 -> {
                        fragmentContext.getString(R.string.text_payment_invalid_card_expiry_date)
                            .let { it1 ->
                                til_installment_expiry_date.tag = it1
                                til_installment_expiry_date.showError(it1)
                            }
                    }
                    else -> {
                        til_installment_expiry_date.tag =
                            fragmentContext.getString(R.string.text_error_invalid_expiry_date)
                    }
                }
            }
            // Same length rule with the greater-than message.
            PaymentAction.Cancel -> {
                when (state.expiryDate.length) {
                    0 -> {
                        til_installment_expiry_date.tag = defaultMessage
                    }
                    5 -> {
                        fragmentContext.getString(R.string.text_payment_installment_greater_than)
                            .let { it1 ->
                                til_installment_expiry_date.tag = it1
                                til_installment_expiry_date.showError(it1)
                            }
                    }
                    else -> {
                        til_installment_expiry_date.tag =
                            fragmentContext.getString(R.string.text_payment_installment_greater_than)
                    }
                }
            }
            // Same length rule with the greater-than-or-equal message.
            PaymentAction.Back -> {
                when (state.expiryDate.length) {
                    0 -> {
                        til_installment_expiry_date.tag = defaultMessage
                    }
                    5 -> {
                        fragmentContext.getString(R.string.text_payment_installment_greater_than_or_equal)
                            .let { it1 ->
                                til_installment_expiry_date.tag = it1
                                til_installment_expiry_date.showError(it1)
                            }
                    }
                    else -> {
                        til_installment_expiry_date.tag =
                            fragmentContext.getString(R.string.text_payment_installment_greater_than_or_equal)
                    }
                }
            }
            // Same length rule with the earlier-than-today message.
            PaymentAction.Confirm -> {
                when (state.expiryDate.length) {
                    0 -> {
                        til_installment_expiry_date.tag = defaultMessage
                    }
                    5 -> {
                        fragmentContext.getString(R.string.text_error_expiry_date_less_than_present)
                            .let { it1 ->
                                til_installment_expiry_date.tag = it1
                                til_installment_expiry_date.showError(it1)
                            }
                    }
                    else -> {
                        til_installment_expiry_date.tag =
                            fragmentContext.getString(R.string.text_error_expiry_date_less_than_present)
                    }
                }
            }
            is PaymentAction.StepChanged -> {
                // Same length rule, with the action's step inserted into the message.
                when (state.expiryDate.length) {
                    0 -> {
                        til_installment_expiry_date.tag = defaultMessage
                    }
                    5 -> {
                        fragmentContext.getString(
                            R.string.text_payment_installment_greater_than_specific_month,
                            action.step.toString()
                        )
                            .let { it1 ->
                                til_installment_expiry_date.tag = it1
                                til_installment_expiry_date.showError(it1)
                            }
                    }
                    else -> {
                        til_installment_expiry_date.tag = fragmentContext.getString(
                            R.string.text_payment_installment_greater_than_specific_month,
                            action.step.toString()
                        )
                    }
                }
            }
            // Issue date: empty stores the prompt, one to four characters store the message for
            // blur, and five or more show it at once but leave the tag as it was, so a later blur
            // shows the older tag text.
            PaymentAction.Next -> {
                when (state.issueDate.length) {
                    0 -> {
                        til_installment_issue_date.tag = defaultMessage
                    }
                    in 1..4 -> {
                        til_installment_issue_date.tag =
                            fragmentContext.getString(R.string.text_error_issue_date_greater_than_present)
                    }
                    else -> {
                        til_installment_issue_date.showError(
                            fragmentContext.getString(R.string.text_error_issue_date_greater_than_present)
                        )
                    }
                }
            }
            // Same issue-date length rule with the invalid-date message.
            PaymentAction.Previous -> {
                when (state.issueDate.length) {
                    0 -> {
                        til_installment_issue_date.tag = defaultMessage
                    }
                    in 1..4 -> {
                        til_installment_issue_date.tag =
                            fragmentContext.getString(R.string.text_error_invalid_issue_date)
                    }
                    else -> {
                        til_installment_issue_date.showError(
                            fragmentContext.getString(R.string.text_error_invalid_issue_date)
                        )
                    }
                }
            }
            // Clears both the visible issue-date error and its tag.
            PaymentAction.Pay -> {
                til_installment_issue_date.let { til ->
                    til.hideError()
                    til.tag = null
                }
            }
            // Does nothing without a pre-order response; otherwise the dialog's OK button runs
            // PaymentInitAction with that response, this fragment and the state.
            PaymentAction.Clear -> {
                state.preOrderResponse?.let { preOrderResponse ->
                    showConfirmDialog(
                        context = sdkActivity,
                        messageResId = R.string.text_error_card_not_support_internal,
                        positiveButtonId = R.string.py_text_ok,
                        positiveButtonListener = PaymentInitAction(
                            preOrderResponse,
                            this@PaymentInstallmentFragment,
                            state
                        )
                    )
                }
            }
        }
    }

    /**
     * Without this reset, a new view would skip the setup block in setState and get the old
     * adapter but no layout manager or decoration.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        banksAdapter = null
    }

    override fun releaseViews() {}
}
