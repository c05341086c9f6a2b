/*
 * Holds the whole state of a card-entry form as an immutable value in one of two cases: a domestic
 * card that carries an issue date, or a credit card that carries a CVV. Updates go through copy,
 * which forwards to each case's delegateCopy; every argument left null keeps the current value, so
 * a caller changes only what it passes. The shared helpers read the selected bank's last card
 * setting and the server's field list. From these they check the card number's length and prefix,
 * decide whether a token can be used and build the CardInfo to submit. Both cases hold the same
 * cache map object across copies.
 */
package app.payment.state3

import android.graphics.Bitmap
import app.payment.state.InputPaymentInfo
import cardutils.CardNumberMasker
import cardutils.CardValidator
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.CardInfo
import vn.wellaren.paymentsdk.data.model.CardSetting
import vn.wellaren.paymentsdk.data.model.InputCardField
import vn.wellaren.paymentsdk.data.model.InputField

/**
 * CardFormState — Sealed class đại diện toàn bộ trạng thái của form nhập thẻ.
 *
 * DomesticCard : Thẻ nội địa
 * CreditCard   : Thẻ tín dụng quốc tế
 */
sealed class CardFormState {
    /**
     * Wrapper holding the payment method the card form belongs to.
     */
    abstract val wrapper: InputPaymentInfo?
    abstract val banks:                     List<Pair<Bank, Bitmap?>>
    /**
     * delegateCopy passes this same map object to the new state unless a new one is given, so
     * every state copied from this one shares it and sees changes made to it.
     */
    abstract val cache:                     java.util.HashMap<String, Pair<Int, CardSetting>>
    /**
     * Its last card setting drives the length rule in isCardNumberLengthValid and the card type in
     * toCardInfo. Its other settings' identification numbers drive hasMatchingBank.
     */
    abstract val selectedBank:              Bank?
    abstract val cardNumber:                String
    /**
     * toCardInfo sends it only when the server's field list asks for the card holder name, and
     * sends an empty string otherwise.
     */
    abstract val holderName:                String
    /**
     * The shared copy always passes null for this, so only a direct delegateCopy call can change
     * it. toCardInfo sends it only when the expiration date field is requested.
     */
    abstract val expiryDate:                String
    /**
     * Carried unchanged through copies unless a new value is given. No helper here reads it.
     */
    abstract val phone:                     String
    /**
     * Carried through copies like phone. The shared copy fills it from its mail argument.
     */
    abstract val email:                     String
    /**
     * The fields the server asks for. toCardInfo blanks any card value whose InputField is missing
     * from this list.
     */
    abstract val inputFields:               List<InputCardField>
    /**
     * Passed to the copy methods as a function rather than a value, so a caller can clear it by
     * passing a function that returns null.
     */
    abstract val lastSelectedBankLogo:      Bitmap?
    abstract val isStateValid:              Boolean
    /**
     * Sent as the requireSaveCard flag of the built CardInfo.
     */
    abstract val enableSaveCardOption:      Boolean
    /**
     * Carried through copies. No helper here reads it.
     */
    abstract val isPaymentInternalSupported: Boolean

    /**
     * Copies this state; every argument left null keeps the current value.
     * The bank and logo are given as functions that produce the new value.
     */
    abstract fun delegateCopy(
        wrapper:                  InputPaymentInfo?                          = null,
        banks:                    List<Pair<Bank, Bitmap?>>?                  = null,
        cache:                    java.util.HashMap<String, Pair<Int, CardSetting>>? = null,
        selectedBank:             (() -> Bank?)?                             = null,
        cardNumber:               String?                                    = null,
        holderName:               String?                                    = null,
        expiryDate:               String?                                    = null,
        phone:                    String?                                    = null,
        email:                    String?                                    = null,
        inputFields:              List<InputCardField>?                      = null,
        lastSelectedBankLogo:     (() -> Bitmap?)?                           = null,
        isStateValid:             Boolean?                                   = null,
        enableSaveCardOption:     Boolean?                                   = null,
        isPaymentInternalSupported: Boolean?                                 = null
    ): CardFormState

    /**
     * The copy PaymentReducer makes, under its names: mail is email, isLoading the form validity
     * (isStateValid), replacement5 the save-card choice and formValidity whether the SDK takes the
     * card itself. An issue date is kept only by DomesticCard.
     */
    fun copy(
        wrapper:              InputPaymentInfo?                          = null,
        banks:                List<Pair<Bank, Bitmap?>>?                 = null,
        cache:                java.util.HashMap<String, Pair<Int, CardSetting>>? = null,
        selectedBank:         (() -> Bank?)?                             = null,
        cardNumber:           String?                                    = null,
        holderName:           String?                                    = null,
        phone:                String?                                    = null,
        mail:                 String?                                    = null,
        inputFields:          List<InputCardField>?                      = null,
        lastSelectedBankLogo: (() -> Bitmap?)?                           = null,
        isLoading:            Boolean?                                   = null,
        replacement5:         Boolean?                                   = null,
        formValidity:         Boolean?                                   = null,
        issueDate:            String?                                    = null
    ): CardFormState {
        // Arguments are positional in delegateCopy's order. The null in the expiry slot means this
        // path never changes the expiry date, and mail, isLoading, replacement5 and formValidity
        // land in email, isStateValid, enableSaveCardOption and isPaymentInternalSupported.
        val copied = delegateCopy(
            wrapper, banks, cache, selectedBank, cardNumber, holderName, null, phone, mail,
            inputFields, lastSelectedBankLogo, isLoading, replacement5, formValidity
        )
        // delegateCopy always keeps the source's issue date, so a new one is applied with the
        // data-class copy afterwards. A CreditCard has no such field, so a given issue date is
        // dropped there.
        return if (issueDate != null && copied is DomesticCard) copied.copy(issueDate = issueDate) else copied
    }

    // ── Shared helpers (case-agnostic) ─────────────────────────────────────

    /** Build a [CardInfo] from the current form state. */
    fun toCardInfo(): CardInfo {
        // The requested field kinds, used below as a membership test for each optional value.
        val fieldsOfServer = inputFields.map { it.inputField }
        // With no bank or no settings this is null, which gives card type 0.
        val setting        = selectedBank?.cardSettings?.lastOrNull()

        // Each field that was not requested goes out as an empty string. The issuance date is only
        // ever filled for DomesticCard and the CVV only for CreditCard, so the other one is always
        // empty.
        return CardInfo.Builder()
            .bankCode(selectedBank?.bankCode ?: "")
            .cardNumber(cardNumber)
            .cardHolderName(if (InputField.CARD_HOLDER_NAME   in fieldsOfServer) holderName  else "")
            .expirationDate(if (InputField.CARD_EXPIRATION_DATE in fieldsOfServer) expiryDate else "")
            .issuanceDate(
                when (this) {
                    is DomesticCard -> if (InputField.CARD_ISSUANCE_DATE in fieldsOfServer) issueDate else ""
                    is CreditCard   -> ""
                }
            )
            .cvv(
                when (this) {
                    is DomesticCard -> ""
                    is CreditCard   -> if (InputField.CARD_CVV in fieldsOfServer) cvv else ""
                }
            )
            .requireSaveCard(enableSaveCardOption)
            .cardType(setting?.bankType ?: 0)
            .build()
    }

    /**
     * Returns false when the card number length doesn't match the bank's
     * configured [CardSetting.cardNumberLength] (e.g. "16" or "16,19").
     * Entries that are not numbers count as 0.
     */
    fun isCardNumberLengthValid(): Boolean {
        // Uses the same last setting as toCardInfo, so the length rule and the card type come from
        // one entry.
        val setting  = selectedBank?.cardSettings?.lastOrNull()
        // Spaces are removed before splitting, so " 16, 19" becomes [16, 19]. A null setting or
        // length gives "" and then [0], which only an empty card number satisfies.
        val cardInfo = setting?.cardNumberLength
            .orEmpty().trim().replace(" ", "").split(",")
            .map { it.toIntOrNull() ?: 0 }
        // The length is taken as stored. If cardNumber holds separators they count toward it.
        val number   = cardNumber

        // Worked example: "16" gives size 1 and needs exactly 16 digits. "16,19" gives size 2 and
        // takes 16 or 19. "15,16,19" has size 3 and falls to the fixed 16-or-19 rule, ignoring its
        // own values.
        return when (cardInfo.size) {
            // Size 1 also covers the empty or null case traced above, which compares against 0.
            1    -> number.length == cardInfo.last()
            // A non-number entry becomes 0 here and matches only an empty card number.
            2    -> number.length == cardInfo[0] || number.length == cardInfo[1]
            else -> number.length == 16 || number.length == 19   // “16” | “19”
        }
    }

    /** Validates the card number. */
    fun isCardNumberValid(): Boolean = CardValidator.CardNumberRules.isValid(cardNumber)

    /**
     * When banks are listed, returns true if a bank is selected. Otherwise returns
     * true when a card setting of the selected bank has an identification number
     * that the card number starts with.
     */
    fun hasMatchingBank(): Boolean {
        // With a bank list shown, choosing a bank counts as a match and the number's prefix is not
        // checked.
        if (banks.isNotEmpty()) return selectedBank != null

        // With no selected bank the settings list is empty, so find returns null and the result is
        // false. For example, an identification number that splits into "9704" matches a number
        // starting with "9704".
        val setting = selectedBank?.cardSettings.orEmpty().find {
            cardSetting -> CardNumberMasker.splitIdentificationNumber(cardSetting.identificationNumber)
            .any { prefix -> cardNumber.startsWith(prefix) }
        }
        // Any one setting with any matching prefix is enough.
        return setting != null
    }

    /**
     * Returns true when a user id is set, the payment method supports tokens
     * and its last bank supports tokens.
     */
    fun canUseToken(): Boolean {
        // Read from the SDK singleton at call time, so the answer can change without the form
        // state changing.
        val userId = WellarenPaymentSDK.getInstance().getPaymentOption().userId
        // All three checks must hold. Missing method, bank list or flag on the wrapper makes the
        // comparison with true fail.
        return userId.isNotEmpty()
                && wrapper?.method?.isTokenSupported == true
                && wrapper?.method?.banks?.lastOrNull()?.isSupportToken == true
    }

    // ── Concrete cases ──────────────────────────────────────────────────────

    data class DomesticCard(
        override val wrapper:                   InputPaymentInfo?          = null,
        override val banks:                     List<Pair<Bank, Bitmap?>>   = emptyList(),
        override val cache:                     java.util.HashMap<String, Pair<Int, CardSetting>> = java.util.HashMap(),
        override val selectedBank:              Bank?                      = null,
        override val cardNumber:                String                     = "",
        override val holderName:                String                     = "",
        override val expiryDate:                String                     = "",
        override val phone:                     String                     = "",
        override val email:                     String                     = "",
        override val inputFields:               List<InputCardField>       = emptyList(),
        override val lastSelectedBankLogo:      Bitmap?                    = null,
        override val isStateValid:              Boolean  = false,
        override val enableSaveCardOption:      Boolean  = false,
        override val isPaymentInternalSupported: Boolean = false,
        val issueDate:               String   = ""
    ) : CardFormState() {

        /**
         * Fields given as null keep their values. The bank and logo functions are called only when
         * passed, so passing { null } clears them while omitting them keeps them. The issue date
         * is always taken from this state; only the shared copy can change it. this@DomesticCard
         * is needed because the wrapper parameter hides the property name.
         */
        override fun delegateCopy(
            wrapper:     InputPaymentInfo?,
            banks:       List<Pair<Bank, Bitmap?>>?,
            cache:       java.util.HashMap<String, Pair<Int, CardSetting>>?,
            selectedBank: (() -> Bank?)?,
            cardNumber:  String?,
            holderName:  String?,
            expiryDate:  String?,
            phone:       String?,
            email:       String?,
            inputFields: List<InputCardField>?,
            lastSelectedBankLogo: (() -> Bitmap?)?,
            isStateValid:                Boolean?,
            enableSaveCardOption:     Boolean?,
            isPaymentInternalSupported: Boolean?
        ): CardFormState = DomesticCard(
            wrapper      ?: this@DomesticCard.wrapper,
            banks        ?: this.banks,
            cache        ?: this.cache,
            if (selectedBank != null) selectedBank() else this.selectedBank,
            cardNumber   ?: this.cardNumber,
            holderName   ?: this.holderName,
            expiryDate   ?: this.expiryDate,
            phone        ?: this.phone,
            email        ?: this.email,
            inputFields  ?: this.inputFields,
            if (lastSelectedBankLogo != null) lastSelectedBankLogo() else this.lastSelectedBankLogo,
            isStateValid                ?: this.isStateValid,
            enableSaveCardOption     ?: this.enableSaveCardOption,
            isPaymentInternalSupported ?: this.isPaymentInternalSupported,
            issueDate = this.issueDate
        )
    }

    /**
     * The international case. toCardInfo sends its cvv when the CVV field is requested and never
     * sends an issuance date.
     */
    data class CreditCard(
        override val wrapper:                   InputPaymentInfo?          = null,
        override val banks:                     List<Pair<Bank, Bitmap?>>   = emptyList(),
        override val cache:                     java.util.HashMap<String, Pair<Int, CardSetting>> = java.util.HashMap(),
        override val selectedBank:              Bank?                      = null,
        override val cardNumber:                String                     = "",
        override val holderName:                String                     = "",
        override val expiryDate:                String                     = "",
        override val phone:                     String                     = "",
        override val email:                     String                     = "",
        override val inputFields:               List<InputCardField>       = emptyList(),
        override val lastSelectedBankLogo:      Bitmap?                    = null,
        override val isStateValid:              Boolean = false,
        override val enableSaveCardOption:      Boolean = false,
        override val isPaymentInternalSupported: Boolean = false,
        /** CVV/CVC of the card */
        val cvv:                     String  = ""
    ) : CardFormState() {

        /**
         * Mirrors DomesticCard.delegateCopy, with the same null-keeps and function rules. The cvv
         * is always copied from this state and no argument here or in the shared copy changes it,
         * so updating it takes the data-class copy on a CreditCard.
         */
        override fun delegateCopy(
            wrapper:     InputPaymentInfo?,
            banks:       List<Pair<Bank, Bitmap?>>?,
            cache:       java.util.HashMap<String, Pair<Int, CardSetting>>?,
            selectedBank: (() -> Bank?)?,
            cardNumber:  String?,
            holderName:  String?,
            expiryDate:  String?,
            phone:       String?,
            email:       String?,
            inputFields: List<InputCardField>?,
            lastSelectedBankLogo: (() -> Bitmap?)?,
            isStateValid:                Boolean?,
            enableSaveCardOption:     Boolean?,
            isPaymentInternalSupported: Boolean?
        ): CardFormState = CreditCard(
            wrapper      ?: this@CreditCard.wrapper,
            banks        ?: this.banks,
            cache        ?: this.cache,
            if (selectedBank != null) selectedBank() else this.selectedBank,
            cardNumber   ?: this.cardNumber,
            holderName   ?: this.holderName,
            expiryDate   ?: this.expiryDate,
            phone        ?: this.phone,
            email        ?: this.email,
            inputFields  ?: this.inputFields,
            if (lastSelectedBankLogo != null) lastSelectedBankLogo() else this.lastSelectedBankLogo,
            isStateValid                ?: this.isStateValid,
            enableSaveCardOption     ?: this.enableSaveCardOption,
            isPaymentInternalSupported ?: this.isPaymentInternalSupported,
            cvv = this.cvv
        )
    }
}
