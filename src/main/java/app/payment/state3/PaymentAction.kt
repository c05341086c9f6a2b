/*
 * Defines the closed set of events that PaymentReducer turns into new CardFormState values, each
 * carrying the data for one change: loaded banks, fees and logos, the selected bank or card, typed
 * text fields, flags and errors. Fifteen of the 27 also implement ConditionalAction with a fixed
 * shouldContinue answer, which is true only for FlagSixSet, LogoLoaded and BankSelected. The
 * reducer reads the payload of only some of these actions, and the rest reach it but leave the
 * state as it was.
 */
package app.payment.state3

import android.graphics.Bitmap
import app.payment.mvp.ConditionalAction
import app.payment.state.InputPaymentInfo
import java.util.HashMap
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.BankFee
import vn.wellaren.paymentsdk.data.model.CardSetting
import vn.wellaren.paymentsdk.data.model.InputCardField
import kotlin.Pair

sealed class PaymentAction {
    /**
     * PaymentReducer reads neither value nor flag2 and returns the state unchanged for this
     * action.
     */
    class FlagPairSet(
        val value: Boolean,
        val flag2: Int,
    ) : PaymentAction(),
        ConditionalAction {
        override fun shouldContinue(): Boolean = false
    }

    /**
     * PaymentReducer writes flag into formValidity, the same field that InputFieldsUpdated sets.
     */
    class FlagSixSet(
        val flag: Boolean,
    ) : PaymentAction(),
        ConditionalAction {
        override fun shouldContinue(): Boolean = true
    }

    class FlagOneSet(
        val value: Boolean,
    ) : PaymentAction(),
        ConditionalAction {
        override fun shouldContinue(): Boolean = false
    }

    /**
     * PaymentReducer copies flag straight into replacement5, replacing whatever BankSelected last
     * computed there.
     */
    class FlagFiveSet(
        val flag: Boolean,
    ) : PaymentAction()

    /**
     * PaymentReducer stores tempWrapper and preselects a bank only when its method lists exactly
     * one bank.
     */
    class LoadBanks(
        val tempWrapper: InputPaymentInfo,
    ) : PaymentAction()

    class LogoLoaded(
        val logo: Bitmap?,
    ) : PaymentAction(),
        ConditionalAction {
        override fun shouldContinue(): Boolean = true
    }

    class FlagThreeSet(
        val value: Boolean,
    ) : PaymentAction(),
        ConditionalAction {
        override fun shouldContinue(): Boolean = false
    }

    /**
     * Carries a bank code and a card number, yet PaymentReducer returns the state unchanged for
     * it.
     */
    class BankCardSelected(
        val bankCode: String,
        val cardNumber: String,
    ) : PaymentAction(),
        ConditionalAction {
        override fun shouldContinue(): Boolean = false
    }

    /**
     * Holds no data, and PaymentReducer leaves the state as is, just as it does for ResetState.
     */
    object ClearState : PaymentAction(),
        ConditionalAction {
        override fun shouldContinue(): Boolean = false
    }

    class PhoneEntered(
        val phone: String,
    ) : PaymentAction()

    class ErrorOccurred(
        val throwable: Throwable,
    ) : PaymentAction(),
        ConditionalAction {
        override fun shouldContinue(): Boolean = false
    }

    /**
     * The cache maps a String key to a pair of an Int and a CardSetting, and PaymentReducer stores
     * both values as given.
     */
    class BanksAndCacheLoaded(
        val banks: List<Pair<Bank, Bitmap?>>,
        val cache: HashMap<String, Pair<Int, CardSetting>>,
    ) : PaymentAction()

    object ResetState : PaymentAction(),
        ConditionalAction {
        override fun shouldContinue(): Boolean = false
    }

    class CardNumberEntered(
        val cardNumber: String,
    ) : PaymentAction()

    class NameEntered(
        val name: String,
    ) : PaymentAction()

    class ExpiryDateEntered(
        val date: String,
    ) : PaymentAction()

    class IssueDateEntered(
        val date: String,
    ) : PaymentAction()

    class CountFlagSet(
        val value: Boolean,
        val pairCount: Int,
    ) : PaymentAction(),
        ConditionalAction {
        override fun shouldContinue(): Boolean = false
    }

    /**
     * Unlike CardNumberEntered, this action's cardNumber is not stored by PaymentReducer.
     */
    class CardNumberSet(
        val cardNumber: String,
    ) : PaymentAction(),
        ConditionalAction {
        override fun shouldContinue(): Boolean = false
    }

    class BankFeesLoaded(
        val bankFees: List<BankFee>,
    ) : PaymentAction(),
        ConditionalAction {
        override fun shouldContinue(): Boolean = false
    }

    class FlagFourSet(
        val value: Boolean,
    ) : PaymentAction(),
        ConditionalAction {
        override fun shouldContinue(): Boolean = false
    }

    class FlagTwoSet(
        val value: Boolean,
    ) : PaymentAction(),
        ConditionalAction {
        override fun shouldContinue(): Boolean = false
    }

    /**
     * The bank may be null, and PaymentReducer wraps it in a lambda before storing it as
     * selectedBank.
     */
    class BankSelected(
        val bank: Bank?,
        val inputFields: List<InputCardField>,
    ) : PaymentAction(),
        ConditionalAction {
        override fun shouldContinue(): Boolean = true
    }

    /**
     * PaymentReducer copies isLoading into state.isLoading only and leaves formValidity untouched.
     */
    class FormValidated(
        val isLoading: Boolean,
    ) : PaymentAction()

    class MailEntered(
        val mail: String,
    ) : PaymentAction()

    class InputFieldsUpdated(
        val inputFields: List<InputCardField>,
        val isValid: Boolean,
    ) : PaymentAction()

    /**
     * Stored only when the state is a CreditCard, and ignored for a DomesticCard.
     */
    class CvvEntered(
        val cvv: String,
    ) : PaymentAction()
}
