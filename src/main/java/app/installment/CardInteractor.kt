/*
 * Turns raw card input into PaymentAction values for the installment form: card number, expiry
 * date, holder name, phone and month text. buildCardSettingsMap indexes every bank's card settings
 * by BIN once. That map and the same bank list must then be passed together to findBankForCard and
 * validateCardNumber, because the map stores positions into that list. validateCardNumber returns
 * a short Observable of actions to emit in sequence, while the other validators return a single
 * action. Period matching reads the SDK's payment option lazily on first use.
 */
package app.installment

import android.graphics.Bitmap
import app.data.PaymentRepository
import app.payment.state4.PaymentAction
import cardutils.CardNumberMasker
import cardutils.CardValidator
import io.reactivex.Observable
import java.util.Calendar
import java.util.Date
import vn.wellaren.core.ext.isValidName
import vn.wellaren.core.service.ImageService
import vn.wellaren.core.util.DateUtils
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.CardSetting
import vn.wellaren.paymentsdk.data.model.InputCardField
import vn.wellaren.paymentsdk.data.model.InstallmentValidationType

class CardInteractor(val repository: PaymentRepository, val imageService: ImageService) {

    /**
     * Each bank's position in the list is stored with its setting, so a BIN listed under two
     * settings or banks keeps only the one folded last.
     */
    fun buildCardSettingsMap(banks: List<Pair<Bank, Bitmap?>>): HashMap<String, Pair<Int, CardSetting>> = banks.foldIndexed(hashMapOf()) { idx, map, item ->
        item.first.cardSettings.forEach {
            // identificationNumber holds comma-separated BINs, so "411111,522222" adds two keys
            // that point to the same setting.
            val bins = it.identificationNumber.orEmpty().split(",")
            bins.forEach { bin -> map.put(bin, idx to it) }
        }

        map
    }

    fun findBankForCard(cardNumber: String, cache: HashMap<String, Pair<Int, CardSetting>>, banks: List<Pair<Bank, Bitmap?>>): Pair<Bank, Bitmap?>? {
        // A BIN needs six digits, so shorter input never matches a bank.
        if (cardNumber.length < 6) return null

        val bin = cardNumber.substring(0, 6)
        val index = cache[bin]?.first
        val setting = cache[bin]?.second
        return index?.let {
            // The index is only non-null when the cache had an entry, so the setting used below
            // comes from that same entry.
            val (bank, logo) = banks[it]
            // Keep only the card setting matching the BIN when the bank has several
            if (bank.cardSettings.size != 1) {
                val copy = bank.copy(cardSettings = listOf(requireNotNull(setting)))
                (copy to logo)
            } else {
                (bank to logo)
            }
        }
    }

    fun validateCardNumber(cardNumber: String, selected: Pair<Bank, Bitmap?>?, cache: HashMap<String, Pair<Int, CardSetting>>, banks: List<Pair<Bank, Bitmap?>>): Observable<PaymentAction> {
        val match = findBankForCard(cardNumber, cache, banks)
        val bank = match?.first
        val selectedBank = selected?.first
        // After findBankForCard narrows a multi-setting bank, the first setting is the one
        // matching the BIN.
        val cardSettings = bank?.cardSettings?.let { it.first() }

        // With no match, more than five digits means a full BIN was typed but is unknown. The bank
        // selection is cleared first, then Idle follows for several banks, or CardChecked with the
        // only bank's code and the typed BIN. Shorter input only clears the selection.
        return if (match == null) if (cardNumber.length < 0 || 5 < cardNumber.length) {
            if (banks.size > 1) {
                Observable.just(PaymentAction.Idle as PaymentAction).startWith(PaymentAction.BankSelected(null, listOf()))
            } else {
                val first = banks.first().first
                Observable.just(PaymentAction.CardChecked(first.bankCode, cardNumber.take(6)) as PaymentAction)
                        .startWith(PaymentAction.BankSelected(null, listOf()))
            }
        } else Observable.just(PaymentAction.BankSelected(null, listOf()) as PaymentAction) else {
            val periods = match.first.periods

            // A number matching the setting's splitter pattern is reported as checked for that
            // bank, and nothing else is emitted.
            if (CardNumberMasker.IdentificationSplitter.matches(cardNumber, cardSettings)) {
                Observable.just(PaymentAction.BankCardChecked(bank?.bankName ?: "", cardNumber) as PaymentAction)
            } else if ((cardNumber.length == 16 || cardNumber.length == 19) && CardValidator.CardNumberRules.isValid(cardNumber).not()) {
                Observable.just(PaymentAction.Reset as PaymentAction)
                        .startWith(PaymentAction.BankSelected(match, cardFieldsFor(bank?.cardSettings?.let { it.firstOrNull() }), period = periods.firstOrNull { it == paymentOption.value.period.toString() }.orEmpty()))
                        .startWith(PaymentAction.PeriodsLoaded(periods))
            } else if (selectedBank != null && selectedBank.bankCode.equals(bank?.bankCode, true)) {
                Observable.empty()
            } else if (cardSettings == null || cardSettings.isInternal()) {
                val cardFields = cardFieldsFor(bank?.cardSettings?.let { it.firstOrNull() })
                // Preselects the period equal to the payment option's period, or an empty string
                // when the bank offers no such period.
                val s = periods.firstOrNull { it == paymentOption.value.period.toString() }.orEmpty()
                Observable.just(PaymentAction.BankSelected(match, cardFields, true, s) as PaymentAction).startWith(PaymentAction.PeriodsLoaded(periods))
            } else {
                // A matched bank whose setting is not internal clears the form.
                Observable.just(PaymentAction.Clear as PaymentAction) as Observable<PaymentAction>
            }
        }
    }

    /**
     * Without a setting, both masks are passed to InputCardField.get as Int.MIN_VALUE.
     */
    fun cardFieldsFor(setting: CardSetting?): List<InputCardField> = InputCardField.get(
            setting?.bankSettings ?: Int.MIN_VALUE,
            setting?.requiredBankSettings ?: Int.MIN_VALUE
    )

    /**
     * Fetched from the SDK singleton on first access and kept for the life of this interactor.
     */
    val paymentOption = lazy { WellarenPaymentSDK.getInstance().getPaymentOption() }

    fun validateExpiry(expiryDate: String, bank: Bank?, period: Int): PaymentAction {
        val now = Calendar.getInstance()
        // No bank gives Close, and any text other than the five-character MM/yy form gives Submit,
        // before the validation type is looked at.
        return if (bank == null) PaymentAction.Close else if (expiryDate.length != 5) PaymentAction.Submit else {
            when (bank.validationType) {
                InstallmentValidationType.INTERNATIONAL -> {
                    // An unparsable date leaves the calendar at the current time, so the month
                    // length below is the current month's. For 02/yy in a leap year the month has
                    // 29 days, so the parsed date is 29/02/yy.
                    now.time = DateUtils.fromStringToDate(expiryDate, "MM/yy") ?: now.time
                    // Last day of the expiry month
                    val date = DateUtils.fromStringToDate("${now.getActualMaximum(Calendar.DAY_OF_MONTH)}/$expiryDate", "dd/MM/yy") ?: Date()
                    val today = Date()

                    // A card already past the last day of its month gives Submit. Otherwise, fewer
                    // months left than minValidMonths (a missing value counts as 0) gives
                    // StepChanged carrying that minimum.
                    return if (date.before(today)) PaymentAction.Submit else {
                        val minValidMonths = bank.minValidMonths?.toInt() ?: 0
                        if (DateUtils.calculateMonthGap(date, today) < minValidMonths) {
                            PaymentAction.StepChanged(minValidMonths)
                        } else {
                            PaymentAction.Dismiss
                        }
                    }
                }

                InstallmentValidationType.TRANSFER -> {
                    // Today plus the installment period in months, if later than the parsed
                    // expiry, gives Back.
                    now.time = Date()
                    now.add(Calendar.MONTH, period)

                    if (now.time > (DateUtils.fromStringToDate(expiryDate, "MM/yy") ?: Date())) {
                        PaymentAction.Back
                    } else PaymentAction.Dismiss
                }

                InstallmentValidationType.VERIFIED_OTP -> {
                    // Today plus the period is cut to midnight on the first of its month, so the
                    // expiry is compared only by month and year.
                    now.add(Calendar.MONTH, period)
                    now.set(Calendar.HOUR_OF_DAY, 0)
                    now.set(Calendar.MINUTE, 0)
                    now.set(Calendar.SECOND, 0)
                    now.set(Calendar.MILLISECOND, 0)
                    now.set(Calendar.DAY_OF_MONTH, 1)

                    // An unparsable expiry falls back to the current time.
                    val maturity = DateUtils.fromStringToDate(expiryDate, "MM/yy") ?: Date()

                    if (maturity < now.time) PaymentAction.Cancel else PaymentAction.Dismiss
                }

                InstallmentValidationType.INTERNAL, null -> {
                    // Here an unparsable expiry gives Submit instead of a fallback date.
                    val date = DateUtils.fromStringToDate(expiryDate, "MM/yy") ?: return PaymentAction.Submit
                    val card = Calendar.getInstance().apply { time = date }
                    val maturity = Calendar.getInstance().let { current ->
                        // A card expiring this month stays valid until the end of the month
                        if ((card.get(Calendar.MONTH) + 1) == (current.get(Calendar.MONTH) + 1) && (card.get(Calendar.YEAR) == current.get(Calendar.YEAR))) {
                            current.set(Calendar.DAY_OF_MONTH, current.getActualMaximum(Calendar.DAY_OF_MONTH))
                            current.time
                        } else date
                    }

                    val current = Calendar.getInstance().time

                    // A card dated in an earlier month is already past and gives Confirm. The
                    // current month was moved to its last day, so it gives Dismiss.
                    if (maturity < current) {
                        PaymentAction.Confirm
                    } else PaymentAction.Dismiss
                }
            }
        }
    }

    fun isValidMonth(s: String): Boolean {
        // MM/yy needs five characters, and the part before the slash must parse to 1..12, so
        // "13/25" and "ab/25" both give false.
        if (s.length < 5) return false
        return try {
            val month = s
                .substringBefore("/")
                .toInt()

            month in 1..12
        } catch (e: NumberFormatException) {
            false
        }
    }

    /**
     * Valid only when non-empty, passing isValidName, containing a space and at most 50 characters
     * long.
     */
    fun validateHolderName(holderName: String) = PaymentAction.CardNameChanged(holderName, holderName.isNotEmpty() && holderName.isValidName() && holderName.contains(" ") && holderName.length <= 50)

    /**
     * Valid only for exactly ten characters starting with 0.
     */
    fun validatePhone(phone: String) = PaymentAction.PhoneChanged(phone, phone.length == 10 && phone.startsWith("0"))

}
