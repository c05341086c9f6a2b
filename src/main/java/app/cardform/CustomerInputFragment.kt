/*
 * Runs a card-entry screen as a view for CardFormPresenter. Each input is an Observable intent,
 * the presenter reduces the intents into a CardFormState that comes back through render, and
 * one-off outcomes come back through execute as actions. render shows the amount, the bank logos
 * and the fields the current bank needs, and enables Next. When the field set changes, render
 * pushes fieldsChanged so every text intent sends its current text again. execute turns the check
 * results into field errors, and turns the fee result into the finish screen, an error dialog or
 * the browser prompt.
 */
package app.cardform

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.methods.BankListAdapter
import app.payment.mvp.BaseMvpFragment
import app.payment.mvp.ConditionalAction
import app.payment.mvp.StateExecutor
import app.payment.state.InputPaymentInfo
import app.payment.state.PaymentFinish
import app.payment.state3.CardFormState
import app.payment.state3.PaymentAction
import app.payment.state3.PaymentReducer
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import vn.wellaren.core.ext.clicks
import vn.wellaren.core.ext.hideError
import vn.wellaren.core.ext.setBitmapIfNotSame
import vn.wellaren.core.ext.showError
import vn.wellaren.core.ext.textChanges
import vn.wellaren.core.service.ProgressService
import vn.wellaren.core.util.CurrencyUtils
import vn.wellaren.core.widget.WellarenImageView
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.data.model.BankFee
import vn.wellaren.paymentsdk.data.model.CustomerContact
import vn.wellaren.paymentsdk.data.model.InputCardField
import vn.wellaren.paymentsdk.data.model.InputField
import vn.wellaren.paymentsdk.data.model.TokenizationInfo

/**
 * The card form of a domestic card, or of an international one when the argument under this
 * class's simple name is py_card_type_credit: the banks' logos, the card number, the fields its
 * bank asks for, the payer's phone and e-mail. Next asks the fee and goes on to the confirmation,
 * or, for a card the SDK doesn't take itself, to the bank's page in the browser.
 */
class CustomerInputFragment : BaseMvpFragment<CardFormView, CardFormPresenter>(), CardFormView, StateExecutor<CardFormState> {

    /**
     * Read from the arguments on every access. A missing argument or bundle gives null, which is
     * not equal to the credit value, so the form is domestic.
     */
    private val isCredit: Boolean
        get() = arguments?.getString(CustomerInputFragment::class.java.simpleName) == "py_card_type_credit"

    /** Fires when the bank's fields change, so that every field is checked again against them. */
    private val fieldsChanged = PublishSubject.create<Unit>()
    /**
     * The last field list render acted on, compared by equality so fieldsChanged fires only on a
     * real change. It is reset in releaseViews so a recreated view fires again.
     */
    private var renderedFields: List<InputCardField>? = null
    private var banksAdapter: BankListAdapter? = null
    /** Set by Next until its fee answer, so that only then a card the SDK doesn't take opens the browser. */
    private var awaitingFee = false

    /**
     * Works only while the view exists, because requireView throws otherwise; the !! throws for an
     * id the layout lacks.
     */
    private fun <T : View> find(id: Int): T = requireView().findViewById<T>(id)!!

    override fun getLayoutResId(): Int = R.layout.fragment_customer_input

    override fun getTitleResId(): Int =
        if (isCredit) R.string.text_method_international_card else R.string.text_domestic_card_input_title

    /**
     * isCredit picks the credit or domestic start state, so the argument must already be set when
     * the presenter is created.
     */
    override fun createPresenter(): CardFormPresenter = CardFormPresenter(
        PaymentReducer(),
        if (isCredit) CardFormState.CreditCard(isPaymentInternalSupported = true)
        else CardFormState.DomesticCard(isPaymentInternalSupported = true),
        CardInputInteractor(
            WellarenPaymentSDK.getCoreComponent().repository,
            WellarenPaymentSDK.getCoreComponent().imageService
        ),
        ProgressService(sdkActivity),
        WellarenPaymentSDK.getInstance().getPaymentOption()
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Prefills the contact fields from the SDK's payment option, trimmed; startWith in input
        // then hands these values to the presenter at once.
        val option = WellarenPaymentSDK.getInstance().getPaymentOption()
        find<EditText>(R.id.et_customer_phone).setText(option.customerPhone.trim())
        find<EditText>(R.id.et_customer_email).setText(option.customerEmail.trim())
        // The grid's span count matches the SPAN_COUNT given to BankListAdapter in render.
        find<RecyclerView>(R.id.rv_banks).layoutManager = GridLayoutManager(context, SPAN_COUNT)
    }

    /** The field's text as typed, starting with what it holds, and again whenever the bank's fields change. */
    private fun input(id: Int): Observable<String> {
        val editText = find<EditText>(id)
        // startWith sends the current text when the presenter subscribes, so a prefilled phone is
        // checked without any typing. The fieldsChanged branch reads the field again, so text
        // typed before the bank's field list arrived is checked against that list.
        return Observable.merge(editText.textChanges(), fieldsChanged.map { editText.text.toString().trim() })
            .startWith(editText.text.toString().trim())
    }

    /**
     * Emits the single payment info argument once; requireNotNull throws when subscribed if the
     * argument is missing.
     */
    override fun paymentInfoIntent(): Observable<InputPaymentInfo> =
        Observable.just(requireNotNull(arguments?.getParcelable<InputPaymentInfo>("py_payment_process_payment_info")))

    /** Each change clears the number's error; the checks of the new number bring their own. */
    override fun cardNumberIntent(): Observable<String> =
        find<EditText>(R.id.et_card_number).textChanges().doOnNext { find<TextInputLayout>(R.id.til_card_number).hideError() }

    override fun holderNameIntent(): Observable<String> = input(R.id.et_card_holder_name)

    override fun issueDateIntent(): Observable<String> = input(R.id.et_issue_date)

    override fun expiryDateIntent(): Observable<String> = input(R.id.et_expiration_date)

    override fun creditExpiryDateIntent(): Observable<String> = input(R.id.et_credit_expiry_date)

    override fun cvvIntent(): Observable<String> = input(R.id.et_credit_cvv)

    override fun phoneIntent(): Observable<String> = input(R.id.et_customer_phone)

    override fun emailIntent(): Observable<String> = input(R.id.et_customer_email)

    override fun checkedChangeIntent(): Observable<Boolean> = Observable.create { emitter ->
        val checkBox = find<CheckBox>(R.id.cb_save_card)
        // Only changes made after subscription are emitted; the box's initial checked state is
        // not.
        checkBox.setOnCheckedChangeListener { _, isChecked -> emitter.onNext(isChecked) }
        // Disposing the subscription removes the listener, so the box no longer keeps the emitter.
        emitter.setCancellable { checkBox.setOnCheckedChangeListener(null) }
    }

    /**
     * doOnNext runs before the presenter receives the click, so awaitingFee is already true when
     * the fee request starts.
     */
    override fun paymentFeeIntent(): Observable<Boolean> =
        find<View>(R.id.btn_next).clicks().doOnNext { awaitingFee = true }

    override fun render(state: CardFormState) {
        // Nothing renders until the state carries the pre-order wrapper.
        val wrapper = state.wrapper ?: return
        find<android.widget.TextView>(R.id.tv_estimated_amount).text =
            CurrencyUtils.format(resources, wrapper.preOrderResponse.cashAmount)

        // Several banks: their logos show until the card number picks one.
        val rvBanks = find<RecyclerView>(R.id.rv_banks)
        // The adapter is built once, from the first state with two or more banks; later bank lists
        // do not replace it.
        if (banksAdapter == null && state.banks.size > 1) {
            banksAdapter = BankListAdapter(SPAN_COUNT, false, state.banks)
            rvBanks.adapter = banksAdapter
        }
        // With three banks and none selected the grid shows. After a selection, or with a single
        // bank, it hides.
        rvBanks.isVisible = state.banks.size > 1 && state.selectedBank == null
        find<WellarenImageView>(R.id.iv_bank_logo).setBitmapIfNotSame(state.lastSelectedBankLogo)

        val fields = state.inputFields.map { it.inputField }
        find<View>(R.id.til_card_holder_name).isVisible = InputField.CARD_HOLDER_NAME in fields
        // Domestic and credit forms have separate expiry views, and isCredit decides which one the
        // expiry field uses.
        find<View>(R.id.til_issue_date).isVisible = !isCredit && InputField.CARD_ISSUANCE_DATE in fields
        find<View>(R.id.til_expiration_date).isVisible = !isCredit && InputField.CARD_EXPIRATION_DATE in fields
        find<View>(R.id.til_credit_expiry_date).isVisible = isCredit && InputField.CARD_EXPIRATION_DATE in fields
        find<View>(R.id.til_credit_cvv).isVisible = isCredit && InputField.CARD_CVV in fields
        find<View>(R.id.cb_save_card).isVisible = state.canUseToken()

        // Next needs the presenter's overall validity plus a matching bank and a card number that
        // passes both the length and the number checks.
        find<View>(R.id.btn_next).isEnabled = state.isStateValid && state.hasMatchingBank() &&
            state.isCardNumberLengthValid() && state.isCardNumberValid()

        // This runs after the visibility updates above, so the texts sent again are checked
        // against the fields now shown.
        if (state.inputFields != renderedFields) {
            renderedFields = state.inputFields
            fieldsChanged.onNext(Unit)
        }
    }

    /** An invalid field shows its message once something was typed in it. */
    private fun showFieldError(id: Int, isValid: Boolean, messageResId: Int) {
        val layout = find<TextInputLayout>(id)
        // The error is hidden when the field is valid, when the message id is -1, or when the
        // field is empty, so an untouched field shows no error.
        if (isValid || messageResId == -1 || layout.editText?.text.isNullOrEmpty()) {
            layout.hideError()
        } else {
            layout.showError(localizedContext.getString(messageResId))
        }
    }

    override fun execute(conditionalAction: ConditionalAction, state: CardFormState) {
        // Each check action targets one field; the expiry action goes to whichever expiry view
        // this form shows.
        when (val action = conditionalAction) {
            is PaymentAction.FlagOneSet ->
                showFieldError(R.id.til_card_holder_name, action.value, R.string.text_error_card_holder_name_invalid)
            is PaymentAction.FlagPairSet -> showFieldError(R.id.til_issue_date, action.value, action.flag2)
            is PaymentAction.CountFlagSet -> showFieldError(
                if (isCredit) R.id.til_credit_expiry_date else R.id.til_expiration_date, action.value, action.pairCount
            )
            is PaymentAction.FlagTwoSet -> showFieldError(R.id.til_credit_cvv, action.value, R.string.text_error_cvv_invalid)
            is PaymentAction.FlagThreeSet ->
                showFieldError(R.id.til_customer_phone, action.value, R.string.text_error_phone_invalid)
            is PaymentAction.FlagFourSet ->
                showFieldError(R.id.til_customer_email, action.value, R.string.text_error_mail_invalid)
            is PaymentAction.ResetState -> cardNumberError(localizedContext.getString(R.string.text_error_card_number_incorrect))
            is PaymentAction.ClearState -> cardNumberError(localizedContext.getString(R.string.text_error_card_number_not_supported))
            // A number of an international scheme (3, 4, 5) is no domestic card.
            is PaymentAction.CardNumberSet -> if (!isCredit) {
                // Credit forms accept these numbers, so only the domestic form reports them.
                cardNumberError(localizedContext.getString(R.string.text_error_card_number_not_supported))
            }
            // No BIN of the bank matches once six digits are there.
            is PaymentAction.BankCardSelected -> if (action.cardNumber.length == 6) {
                // Fires only at exactly six digits, so the message shows once and quotes those
                // digits; at seven or more digits it is not shown again.
                cardNumberError(localizedContext.getString(R.string.text_installment_card_number_not_detect, action.cardNumber))
            }
            is PaymentAction.ErrorOccurred -> {
                // Clears the pending Next so a later FlagSixSet cannot open the browser prompt
                // after a failed fee request.
                awaitingFee = false
                showMessageDialog(throwable = action.throwable)
            }
            is PaymentAction.BankFeesLoaded -> {
                awaitingFee = false
                // Uses the first fee loaded; first() requires a non-empty list.
                showPaymentFinish(state, action.bankFees.first())
            }
            is PaymentAction.FlagSixSet -> if (!action.flag && awaitingFee) {
                // Cleared before the dialog, so the prompt appears at most once per Next click.
                awaitingFee = false
                // Without a wrapper no dialog shows, but the pending click is already cleared.
                val wrapper = state.wrapper ?: return
                // Confirming opens the bank's page with the selected bank's code, or an empty code
                // when no bank is selected.
                showConfirmDialog(
                    context = sdkActivity,
                    messageResId = R.string.text_error_card_not_support_internal,
                    positiveButtonId = R.string.py_text_ok,
                    positiveButtonListener = {
                        paymentComponent.openBrowserPayment(
                            wrapper.method, wrapper.preOrderResponse, state.selectedBank?.bankCode.orEmpty(), false, true
                        )
                    }
                )
            }
            else -> Unit
        }
    }

    /**
     * cardNumberIntent hides this message on the next change to the number.
     */
    private fun cardNumberError(message: String) = find<TextInputLayout>(R.id.til_card_number).showError(message)

    private fun showPaymentFinish(state: CardFormState, fee: BankFee) {
        val wrapper = state.wrapper ?: return
        // The same user id keys both the stored-token lookup and the tokenization info.
        val userId = WellarenPaymentSDK.getInstance().getPaymentOption().userId
        // Packs the method, pre-order, fee, card data, contact and stored token into PaymentFinish
        // for the component's finish screen.
        paymentComponent.showPaymentFinish(
            PaymentFinish(
                method = wrapper.method,
                preOrderResponse = wrapper.preOrderResponse,
                bankFee = fee,
                cardInfo = state.toCardInfo(),
                contactInfo = CustomerContact.Builder().email(state.email).phone(state.phone).build(),
                tokenizationInfo = TokenizationInfo.create(
                    token = WellarenPaymentSDK.getCoreComponent().tokenManager.loadToken(userId),
                    userId = userId
                )
            )
        )
    }

    override fun releaseViews() {
        // Dropped along with the views, so the next view gets a new adapter and fieldsChanged
        // fires again.
        banksAdapter = null
        renderedFields = null
    }

    companion object {
        /**
         * Banks per row, shared by the grid layout manager and the adapter.
         */
        private const val SPAN_COUNT = 4
    }
}
