package app.installment

import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.data.model.Bank

internal class BankFallbackMapper(private val bank: Bank) : Function<Any, Any> {
    /**
     * Any input, including a failed load, yields the bank paired with a null logo.
     */
    override fun apply(value: Any): Any {
        return bank to null
    }
}
