/*
 * Maps any error to an empty bank list; the error itself is discarded.
 */
package app.payment.mapper2

import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.data.model.Bank

object EmptyBankListMapper : Function<Throwable, List<Bank>> {

    override fun apply(error: Throwable) = emptyList<Bank>()
}
