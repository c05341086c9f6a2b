/*
 * Turns raw card-form input into Observable streams of PaymentAction values: card numbers select a
 * bank by BIN or are checked against the chosen bank's card settings, and expiry and CVV text are
 * validated. buildBankIndex builds the BIN cache that findMatchingBank later reads, and that
 * cache's indices point into the bank list, so the cache and the list must come from the same
 * loaded list.
 */
package app.cardform

import android.graphics.Bitmap
import java.util.Calendar
import java.util.HashMap
import app.di.PaymentApi.PaymentApiUtils.assertEquals
import app.data.PaymentRepository
import app.payment.state3.CardFormState
import app.payment.state3.PaymentAction
import cardutils.CardNumberMasker.IdentificationSplitter
import cardutils.CardValidator.CardNumberRules
import vn.wellaren.core.service.ImageService
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.CardSetting
import vn.wellaren.paymentsdk.data.model.InputCardField

class CardInputInteractor(val repo: PaymentRepository, val imageService: ImageService) {

  /**
   * Numbers starting with 3, 4 or 5 report only their first digit and skip card settings; any
   * other number, an empty one included, goes to resolveCardSettings.
   */
  fun resolveCardNumber(cardNumber: String, selectedBank: Bank,
                        currentInputFields: List<InputCardField>): io.reactivex.Observable<PaymentAction> =
      if(cardNumber.startsWith("3") || cardNumber.startsWith("4") ||
              cardNumber.startsWith("5")) {
        io.reactivex.Observable.just(PaymentAction.CardNumberSet(cardNumber.take(1)))
      }else {
        resolveCardSettings(cardNumber, selectedBank, currentInputFields)
      }

  /**
   * Emits ExpiryDateEntered first, then one CountFlagSet; an unparseable date reaches
   * ExpiryDateErrorMapper instead of failing the stream.
   */
  fun validateExpiry(inputFields: List<InputCardField>, expiry: String): io.reactivex.Observable<PaymentAction> {
    return io.reactivex.Observable
        .fromCallable(ExpiryDateParser(expiry))
        .map(endOfMonthMapper)
        .map { formattedExpiryDate ->
          val todayDate = Calendar.getInstance().time
          // Comparing against month end keeps this month valid: on the 20th, the parsed first of
          // the month would already be earlier than today.
          formattedExpiryDate >= todayDate && isValidExpiryFormat(expiry)
        }
        .map(mapDateState)
        .onErrorReturn(ExpiryDateErrorMapper(inputFields, expiry))
        .startWith(PaymentAction.ExpiryDateEntered(expiry))
  }

  /**
   * With a list of banks, or none chosen yet, the BIN picks the bank first; once the bank stays the
   * same, its card settings judge the number.
   */
  fun checkCardNumber(state: CardFormState, cardNumber: String): io.reactivex.Observable<PaymentAction> {
    val bank = state.selectedBank
    // Deferred so resolveCardNumber runs only when the BIN lookup emits nothing; without a chosen
    // bank it completes empty.
    val byBank = io.reactivex.Observable.defer {
      bank?.let { resolveCardNumber(cardNumber, it, state.inputFields) } ?: io.reactivex.Observable.empty()
    }
    return if (state.banks.size > 1 || bank == null) {
      resolveBankLogo(cardNumber, bank, state.cache, state.banks, state.lastSelectedBankLogo).switchIfEmpty(byBank)
    } else byBank
  }

  fun checkCvv(inputFields: List<InputCardField>, cvv: String): io.reactivex.Observable<PaymentAction> =
      io.reactivex.Observable.fromCallable(CvvValidityChecker(inputFields, cvv))
          .map(mapToValidity)
          .startWith(PaymentAction.CvvEntered(cvv))

  /** Builds a lookup table of identification numbers.
   *  Allows instant correspondence between a bin code and other properties of the same bank card. */
  fun buildBankIndex(list: List<Pair<Bank, Bitmap?>>): HashMap<String, Pair<Int, CardSetting>> {
    // Each comma-separated BIN maps to its bank's list index and card setting, e.g.
    // "111111,222222" adds two keys; a repeated BIN keeps the last bank seen.
    val map = HashMap<String, Pair<Int, CardSetting>>()
    list.forEachIndexed { index, pair ->
      pair.first.cardSettings.forEach { cardSetting ->
        (cardSetting.identificationNumber ?: "").split(",").toTypedArray().forEach {
          map[it] = index to cardSetting
        }
      }
    }
    return map
  }

  /**
   * With no chosen bank, looks the BIN up in the cache and narrows a multi-setting bank to the
   * matched setting; with a chosen bank, returns it and the given logo only if the number starts
   * with a BIN of its first setting, else null.
   */
  fun findMatchingBank(
      cardNumber: String,
      selectedBank: Bank?,
      cache: HashMap<String, Pair<Int, CardSetting>>,
      banks: List<Pair<Bank, Bitmap?>>,
      selectedBankLogo: Bitmap?
  ): Pair<Bank, Bitmap?>? {
    return when(selectedBank) {
      null -> {
        // E.g. "12345678" looks up "123456", while "1234" is looked up whole.
        val identificationNumber = cardNumber.takeIf { it.isNotEmpty() && it.length >= 6 }?.substring(0, 6) ?: cardNumber
        val index = cache[identificationNumber]?.first
        val cardSetting = cache[identificationNumber]?.second
        when(index) {
          null -> null
          else -> banks[index].let {
            when(it.first.cardSettings.size) {
              1 -> it
              else -> it.copy(
                  first = it.first.copy(cardSettings = listOf(requireNotNull(cardSetting)))
              )
            }
          }
        }
      }
      else -> {
        IdentificationSplitter.split(selectedBank.cardSettings.first().identificationNumber)
            .firstOrNull { cardNumber.startsWith(it) }
            ?.let { selectedBank to selectedBankLogo }
      }
    }
  }

  /**
   * A six-character number matching nothing emits a null logo then ClearState; a new or different
   * bank, codes compared ignoring case, emits its logo then BankSelected; the same bank emits
   * nothing, letting checkCardNumber fall back.
   */
  fun resolveBankLogo(
      cardNumber: String,
      loadedBank: Bank?,
      cache: HashMap<String, Pair<Int, CardSetting>>,
      banks: List<Pair<Bank, Bitmap?>>,
      logo: Bitmap?
  ): io.reactivex.Observable<PaymentAction> {
    val target = findMatchingBank(cardNumber, loadedBank, cache, banks, logo)
    val match = target?.first
    val matchLogo = target?.second
    return when {
      cardNumber.length == 6 && target == null -> {
        io.reactivex.Observable.just<PaymentAction>(PaymentAction.ClearState).startWith(PaymentAction.LogoLoaded(null))
      }
      // With no chosen bank and no match this branch still runs, emitting BankSelected with a null
      // bank and fields built from Int.MIN_VALUE.
      loadedBank == null || loadedBank.bankCode.equals(match?.bankCode, ignoreCase = true).not() -> {
        val cardSetting = match?.cardSettings?.firstOrNull()
        val fields = InputCardField.get(
            cardSetting?.bankSettings ?: Int.MIN_VALUE,
            match?.cardSettings?.firstOrNull()?.requiredBankSettings
                ?: Int.MIN_VALUE
        )
        io.reactivex.Observable.just<PaymentAction>(PaymentAction.BankSelected(match, fields)).startWith(PaymentAction.LogoLoaded(matchLogo))
      }
      else -> io.reactivex.Observable.empty()
    }
  }

  /**
   * A full 16- or 19-digit number failing CardNumberRules.specs resets state; otherwise the first
   * BIN of any setting that prefixes the number decides, and with none, BankCardSelected carries
   * the bank code and first six digits.
   */
  fun resolveCardSettings(cardNumber: String, bank: Bank, currentInputFields: List<InputCardField>): io.reactivex.Observable<PaymentAction> {
    return if ((cardNumber.length == 16 || cardNumber.length == 19) && !CardNumberRules.specs(cardNumber)) {
      io.reactivex.Observable.just(PaymentAction.ResetState)
    }else {
      bank.cardSettings.forEach {
        val identificationNumbers = IdentificationSplitter.split(it.identificationNumber)
        identificationNumbers.forEach { bin ->
          if (cardNumber.startsWith(bin)) {
            val inputFields = InputCardField.get(it.bankSettings, it.requiredBankSettings)
            // This return leaves resolveCardSettings, since forEach is inline: internal settings
            // emit fields only when they differ from the current ones, others emit
            // FlagSixSet(false).
            return when(it.isInternal()) {
              true -> when {
                inputFields.assertEquals(currentInputFields) -> io.reactivex.Observable.empty()
                else -> io.reactivex.Observable.just(PaymentAction.InputFieldsUpdated(inputFields, true))
              }
              false -> io.reactivex.Observable.just(PaymentAction.FlagSixSet(false))
            }
          }
        }
      }
      io.reactivex.Observable.just(PaymentAction.BankCardSelected(bank.bankCode, cardNumber.take(6)))
    }
  }

  /**
   * E.g. "12/25" passes, "13/25" fails on range, "ab/cd" fails on parsing and "12345" fails
   * because the whole text is read as the month.
   */
  fun isValidExpiryFormat(value: String) = when {
    value.length < 5 -> false
    else -> try {
      val number = value.substringBefore("/").toInt()
      number in 1..12
    } catch (e: NumberFormatException) {
      false
    }
  }

  /**
   * A null field counts as valid; otherwise the given flag is returned as is.
   */
  fun isValid(field: InputCardField?, isValid: Boolean): Boolean {
    if (field == null) {
      return true
    }
    field.isRequired
    return isValid
  }
}
