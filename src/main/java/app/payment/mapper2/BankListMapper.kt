package app.payment.mapper2

import dj.f_2
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import xi.a0_2
import xi.t_2

/**
 * Non-installment methods pass the bank list through unchanged. For Installment, every bank gets
 * its limit flags.
 */
class BankListMapper(val transformer: InstallmentBankTransformer<*, *>) : f_2<List<Bank>, a0_2<List<Bank>>> {

    override fun apply(t: List<Bank>): a0_2<List<Bank>> {
        val banks = t
        return if (transformer.paymentMethod is PaymentMethod.Installment) {
            // Each bank goes through InstallmentBankMapper, then the results are gathered by the
            // original list's size.
            t_2.P(banks).W(InstallmentBankMapper<Bank, Bank>(parent = this)).z0(banks.size)
        } else {
            a0_2.p(banks)
        }
    }
}
