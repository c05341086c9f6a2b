/*
 * Defines every event the payment flow can send to PaymentReducer, as a sealed hierarchy so the
 * reducer's when must handle each subclass. Data-carrying actions such as MethodSelected,
 * BanksLoaded, BankSelected and the field-change actions bring values the reducer copies into
 * PaymentState. Many actions also implement ConditionalAction. Those whose shouldContinue returns
 * false are all returned unchanged by the reducer. Those returning true only toggle the dismiss,
 * pay or feeEnabled flags.
 */
package app.payment.state4

import android.graphics.Bitmap
import app.payment.mvp.ConditionalAction
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.BankFee
import vn.wellaren.paymentsdk.data.model.CardSetting
import vn.wellaren.paymentsdk.data.model.CreatePreOrderResponse
import vn.wellaren.paymentsdk.data.model.InputCardField
import vn.wellaren.paymentsdk.data.model.PaymentMethod

/**
 * Sealed, so adding a subclass makes the reducer's exhaustive when fail to compile until a branch
 * for it is added.
 */
sealed class PaymentAction {
    object Close : PaymentAction(), ConditionalAction {
        override fun shouldContinue() = false
    }

    object Idle : PaymentAction(), ConditionalAction {
        override fun shouldContinue() = false
    }

    /**
     * bankCode has no val, so it is only a constructor parameter and cannot be read from the
     * action afterwards; the reducer returns the state unchanged for this action.
     */
    class CardChecked(
        bankCode: String,
        val cardNumber: String,
    ) : PaymentAction(), ConditionalAction {
        override fun shouldContinue() = false
    }

    class BankCardChecked(
        val bankName: String,
        val cardNumber: String,
    ) : PaymentAction(), ConditionalAction {
        override fun shouldContinue() = false
    }

    class BankFeesLoaded(val bankFees: List<BankFee>) : PaymentAction(), ConditionalAction {
        override fun shouldContinue() = false
    }

    class ErrorOccurred(val throwable: Throwable) : PaymentAction(), ConditionalAction {
        override fun shouldContinue() = false
    }

    class BankFeeSelected(val bank: Bank, amount: Double) : PaymentAction(), ConditionalAction {
        override fun shouldContinue() = false
    }

    class BankFeeConfirmed(val bank: Bank, amount: Double) : PaymentAction(), ConditionalAction {
        override fun shouldContinue() = false
    }

    object Reset : PaymentAction(), ConditionalAction {
        override fun shouldContinue() = false
    }

    /**
     * The reducer fills input fields up front from this action only when the method has exactly
     * one bank with exactly one card setting.
     */
    class MethodSelected(
        val paymentMethod: PaymentMethod,
        val orderResponse: CreatePreOrderResponse
    ) : PaymentAction()

    class PeriodsLoaded(val periods: List<String>) : PaymentAction(), ConditionalAction {
        override fun shouldContinue() = false
    }

    /**
     * The reducer stores both lists as given, replacing any earlier banks and cache.
     */
    class BanksLoaded(
        val banks: List<Pair<Bank, Bitmap?>>,
        val cache: HashMap<String, Pair<Int, CardSetting>>,
    ) : PaymentAction()

    /**
     * A null feeEnabled keeps the state's current value, a null bank gives an empty periods list,
     * and omitting period resets it to an empty string.
     */
    class BankSelected(
        val bank: Pair<Bank, Bitmap?>?,
        val inputFields: List<InputCardField>,
        val feeEnabled: Boolean? = null,
        val period: String = "",
    ) : PaymentAction()

    class CardNumberChanged(val cardNumber: String) : PaymentAction()
    /**
     * Validity is decided by the sender; the reducer stores the flag as given, as it does for CVV,
     * phone and email.
     */
    class CardNameChanged(val name: String, val nameValid: Boolean) :
        PaymentAction()

    class IssueDateChanged(val issueDate: String) : PaymentAction()
    class ExpiryDateChanged(val expiryDate: String) : PaymentAction()

    class CvvChanged(val cvv: String, val cvvValid: Boolean) :
        PaymentAction()

    class PeriodChanged(val period: String) : PaymentAction()
    class PhoneChanged(val phone: String, val phoneValid: Boolean) :
        PaymentAction()

    class EmailChanged(val email: String, val emailValid: Boolean) :
        PaymentAction()


    object Submit : PaymentAction(), ConditionalAction {
        override fun shouldContinue() = true
    }

    object Confirm : PaymentAction(), ConditionalAction {
        override fun shouldContinue() = true
    }

    /**
     * The reducer ignores step and only clears the dismiss flag.
     */
    class StepChanged(val step: Int) : PaymentAction(), ConditionalAction {
        override fun shouldContinue() = true
    }

    object Back : PaymentAction(), ConditionalAction {
        override fun shouldContinue() = true
    }

    object Cancel : PaymentAction(), ConditionalAction {
        override fun shouldContinue() = true
    }

    object Dismiss : PaymentAction(), ConditionalAction {
        override fun shouldContinue() = true
    }

    object Next : PaymentAction(), ConditionalAction {
        override fun shouldContinue() = true
    }

    object Previous : PaymentAction(), ConditionalAction {
        override fun shouldContinue() = true
    }

    object Pay : PaymentAction(), ConditionalAction {
        override fun shouldContinue() = true
    }

    object Clear : PaymentAction(), ConditionalAction {
        override fun shouldContinue() = true
    }
}
