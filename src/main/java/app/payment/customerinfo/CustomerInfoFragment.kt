/*
 * Shows the customer phone and email step of the payment flow. It hands text edits and Next taps
 * to the presenter as streams, draws each new state, and reacts to single actions. Failed checks
 * store their error text in the input layout's tag, and the focus listener shows that text again
 * when the field loses focus. A loaded fee list leads to the finish screen, which is built from
 * the fragment arguments plus the pre-order, card and token data held in state.
 */
package app.payment.customerinfo

import android.os.Bundle
import android.view.View
import app.payment.mvp.BaseMvpFragment
import app.payment.mvp.ConditionalAction
import app.payment.mvp.StateExecutor
import app.payment.customerinfo.mvi.CustomerInfoAction
import app.payment.customerinfo.mvi.CustomerInfoReducer
import app.payment.customerinfo.mvi.CustomerInfoState
import app.payment.state.CustomerInfo
import app.payment.state.PaymentFinish
import app.di.PaymentApi.PaymentApiUtils.hideKeyboard
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.functions.Predicate
import kotlinx.android.synthetic.main.fragment_customer_info.*
import vn.wellaren.core.ext.clicks
import vn.wellaren.core.ext.gone
import vn.wellaren.core.ext.hideError
import vn.wellaren.core.ext.showError
import vn.wellaren.core.ext.textChanges
import vn.wellaren.core.service.ProgressService
import vn.wellaren.core.util.CurrencyUtils
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.R
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class CustomerInfoFragment : BaseMvpFragment<CustomerInfoView, CustomerInfoPresenter>(), CustomerInfoView, StateExecutor<CustomerInfoState> {

    companion object {

    }

    override fun getTitleResId(): Int = R.string.text_customer_info_title

    override fun getLayoutResId(): Int
        = R.layout.fragment_customer_info

    /**
     * Wires the reducer, a progress service bound to the host activity, the shared repository and
     * the SDK payment option into the presenter.
     */
    override fun createPresenter(): CustomerInfoPresenter {
        return CustomerInfoPresenter(
            CustomerInfoReducer(),
            ProgressService(sdkActivity),
            CustomerInfoInteractor(WellarenPaymentSDK.getCoreComponent().repository),
            WellarenPaymentSDK.getInstance().getPaymentOption()
        )
    }

    /**
     * Shows the error text kept in the layout's tag again each time its field loses focus; execute
     * sets the tag when a check fails and resets it to null when a check passes.
     */
    internal class FocusErrorListener(private val layout: TextInputLayout) : View.OnFocusChangeListener {

        override fun onFocusChange(view: View?, hasFocus: Boolean) {
            if (!hasFocus) {
                val errorMessage = layout.tag as? String
                layout.showError(errorMessage)
            }
        }
    }

    override fun render(state: CustomerInfoState) {
        tv_estimated_amount.text = CurrencyUtils.format(resources, state.preOrderResponse?.cashAmount
            ?: 0.0)

        // Next depends on the phone alone while the email is blank, which makes the email
        // optional; once an email is typed, it must also be valid.
        btn_next.isEnabled = if (state.email.isEmpty()) {
            // When email is empty -> Only care about phone is valid or not
            state.isPhoneValid
        } else {
            // When email is provided -> Care about both phone & email is valid or not
            state.isEmailValid && state.isPhoneValid
        }
    }

    override fun execute(action: ConditionalAction, state: CustomerInfoState) {
        state as CustomerInfoState
        when (action) {
            is CustomerInfoAction.FeesLoadedAction -> {
                // The arguments bundle supplies the payment method; when it is absent, the loaded
                // fees are ignored and the screen does not change.
                val customerInfo = arguments?.getParcelable<CustomerInfo>("py_payment_process_customer_info")
                if (customerInfo != null) {
                    // Only the first fee is used, so an empty list throws; each requireNotNull
                    // throws IllegalArgumentException if that part of state was never loaded.
                    val paymentFinish = PaymentFinish(
                        customerInfo.method,
                        requireNotNull(state.preOrderResponse),
                        action.fees[0],
                        requireNotNull(state.cardInfo),
                        state.contact.value,
                        requireNotNull(state.tokenizationInfo)
                    )

                    // Hide keyboard before moving
                    sdkActivity.currentFocus?.let {
                        hideKeyboard(it)
                        it.clearFocus()
                    }

                    paymentComponent.showPaymentFinish(paymentFinish)
                }
            }
            is CustomerInfoAction.BankFeeError -> {
                showMessageDialog(throwable = action.error)
            }
            is CustomerInfoAction.PhoneValidatedAction -> {
                if (action.isValid) {
                    til_customer_phone.hideError()
                    til_customer_phone.tag = null
                } else {
                    // An empty phone gets the fill-in prompt and a non-empty one gets the format
                    // error; the message also goes into the tag so FocusErrorListener can show it
                    // again.
                    if (state.phone.isNotEmpty()) {
                        val errorMessage = localizedContext.getString(R.string.text_error_phone_invalid)
                        til_customer_phone.tag = errorMessage
                        til_customer_phone.let { it.showError(errorMessage) }
                    } else {
                        val errorInputMessage =
                            localizedContext.getString(R.string.text_error_please_input_field)
                        til_customer_phone.tag = errorInputMessage
                        til_customer_phone.let { it.showError(errorInputMessage) }
                    }
                }
            }
            is CustomerInfoAction.EmailValidatedAction -> {
                if (action.isValid) {
                    til_customer_email.hideError()
                    til_customer_email.tag = null
                } else {
                    // No message is set for a blank email, which matches render's treatment of a
                    // blank email as acceptable.
                    if (state.email.isNotEmpty()) {
                        val errorMessage = localizedContext.getString(R.string.text_error_mail_invalid)
                        til_customer_email.tag = errorMessage
                        til_customer_email.let { it.showError(errorMessage) }
                    }
                }
            }
        }
    }

    fun getRetainBackgroundInputLayouts(): List<TextInputLayout> {
        return arrayListOf<TextInputLayout>().apply {
            add(til_customer_phone)
            add(til_customer_email)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun releaseViews() {}

    override fun initialData(): Observable<CustomerInfo> {
        // Emits the CustomerInfo from the arguments once; RxJava 2 rejects null items, so a
        // missing argument fails the stream with NullPointerException.
        return Observable.just(arguments?.getParcelable<CustomerInfo>("py_payment_process_customer_info"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Prefills from the payment option only when the field is blank, so text already in the
        // field is kept.
        if (et_customer_phone.text.toString().trim().isEmpty()) {
            et_customer_phone.setText(WellarenPaymentSDK.getInstance().getPaymentOption().customerPhone.trim())
        }

        if (et_customer_email.text.toString().trim().isEmpty()) {
            et_customer_email.setText(WellarenPaymentSDK.getInstance().getPaymentOption().customerEmail.trim())
        }

        // A listener is added only where none is set, so an existing focus listener is never
        // replaced.
        getRetainBackgroundInputLayouts().forEach { inputLayout ->
            if (inputLayout.editText?.onFocusChangeListener == null) {
                inputLayout.editText?.onFocusChangeListener = FocusErrorListener(inputLayout)
            }
        }

        line.gone()
    }

    override fun phoneChanges(): Observable<String> {
        // Only edits made while the field has focus pass, so programmatic text such as the prefill
        // is not emitted here. sample then forwards at most the latest edit every 150 ms, and
        // startWith emits the trimmed text present when the stream is built.
        return et_customer_phone.textChanges().filter(Predicate {
            et_customer_phone.isFocused
        }).sample(150, TimeUnit.MILLISECONDS)
            .startWith(et_customer_phone.text.toString().trim())
    }

    override fun emailChanges(): Observable<String> {
        return et_customer_email.textChanges().filter (Predicate {
            et_customer_email.isFocused
        }).sample(150, TimeUnit.MILLISECONDS)
            .startWith(et_customer_email.text.toString().trim())
    }

    override fun nextClicks(): Observable<Boolean> {
        // debounce waits for 250 ms with no taps, so a burst of quick taps yields one click and
        // one fee request.
        return btn_next.clicks().debounce(250, TimeUnit.MILLISECONDS)
    }

}
