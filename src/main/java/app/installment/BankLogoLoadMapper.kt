package app.installment

import android.graphics.Bitmap
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.data.model.Bank

internal class BankLogoLoadMapper(private val bankLoader: CardInteractor) : Function<Bank, Observable<Pair<Bank, Bitmap?>>> {
    override fun apply(bank: Bank): Observable<Pair<Bank, Bitmap?>> {
        // Loads on the io scheduler. A load error becomes a bank-to-null pair rather than
        // ending the stream.
        return bankLoader.imageService.loadImage(bank.logoUrl).subscribeOn(Schedulers.io()).map(
            BankLogoMapper(bank)
        ).onErrorReturn(BankFallbackMapper(bank))
    }
}
