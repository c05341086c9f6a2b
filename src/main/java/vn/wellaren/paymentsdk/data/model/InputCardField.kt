package vn.wellaren.paymentsdk.data.model

/** A card field the form shows, and whether it must be filled. */
data class InputCardField(val inputField: InputField, val isRequired: Boolean) {

    companion object {
        /**
         * The fields whose bits are set in bankSettings, each required when its bit is also set
         * in requiredBankSettings. Int.MIN_VALUE (no settings) gives none.
         */
        fun get(bankSettings: Int, requiredBankSettings: Int): List<InputCardField> =
            InputField.values()
                .filter { bankSettings and it.flag != 0 }
                .map { InputCardField(it, requiredBankSettings and it.flag != 0) }
    }
}
