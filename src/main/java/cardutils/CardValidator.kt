/*
 * Holds the Luhn check that PaymentState uses to decide whether a typed card number is correct.
 */
package cardutils

object CardValidator {

    object CardNumberRules {

        /** The Luhn check digit test; anything but digits fails. */
        fun isValid(cardNumber: String): Boolean {
            if (cardNumber.isEmpty() || !cardNumber.all { it.isDigit() }) return false
            var sum = 0
            cardNumber.reversed().forEachIndexed { index, c ->
                var digit = c - '0'
                // Every second digit from the right is doubled, losing 9 when above 9: for 59, 9
                // stays, 5 becomes 1, and the sum 10 passes.
                if (index % 2 == 1) {
                    digit *= 2
                    if (digit > 9) digit -= 9
                }
                sum += digit
            }
            return sum % 10 == 0
        }

        fun specs(cardNumber: String): Boolean = isValid(cardNumber)
    }
}
