package app.payment.mapper2

import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import xi.a0_2
import xi.e0_2
import xi.f0_2

/**
 * Holds the method and amount that BankListMapper and InstallmentBankMapper read through their
 * transformer reference.
 */
class InstallmentBankTransformer<Upstream, Downstream>(val paymentMethod: PaymentMethod, val amount: Double?) : f0_2<List<Bank>, List<Bank>> {

    override fun apply(upstream: a0_2<List<Bank>>): e0_2<List<Bank>> {
        return upstream.n(BankListMapper(transformer = this as InstallmentBankTransformer<*, *>)).x(vj.a_2.a())
    }
}
