package app.installment

import app.payment.state.InputPaymentInfo
import dj.f_2
import xi.a0_2
import xi.t_2

internal class BankCacheMapper(
    private val parent: BankCacheScope,
    private val state: InputPaymentInfo
) :
    f_2<InputPaymentInfo, a0_2<*>> {

    /**
     * The bank list comes from the state given at construction, not from t, which is otherwise
     * unused.
     */
    override fun apply(t: InputPaymentInfo): a0_2<*> {
        val loader = parent.owner.installmentLoader
        val banks = state.method.banks
        return t_2.P(banks)
            .n(BankLogoLoadMapper(loader))
            .z0(banks.size)
            .r(zi.a_2.a())
            .q(FeeListMapper(loader))
    }
}
