package app.installment

import io.reactivex.schedulers.Schedulers
import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.data.model.Bank

internal class BankLogoLoadMapper(private val bankLoader: InstallmentLoader) : Function<Any, Any> {
    override fun apply(bank: Any): Any {
        // Loads on the io scheduler. A load error becomes a bank-to-null pair rather than
        // ending the stream.
        return bankLoader.imageService.loadImage((bank as Bank).getLogoUrl()).subscribeOn(Schedulers.io()).map(
            BankLogoMapper(bank)
        ).onErrorReturn(BankFallbackMapper(bank))
    }
}
