package app.payment.mapper2

import dj.f_2
import vn.wellaren.paymentsdk.data.model.Bank

object EmptyBankListMapper : f_2<Throwable, List<Bank>> {

    /**
     * Any error yields an empty bank list, and the error is dropped.
     */
    override fun apply(error: Throwable) = emptyList<Bank>()
}
