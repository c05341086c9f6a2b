/*
 * Loads the logo for a list item as an optional bitmap on the IO scheduler. Tokens and supported
 * apps keep their logos as loaded, banks go through GrayscaleBitmapMapper, and other item types
 * emit nothing.
 */
package app.payment.mapper2

import android.graphics.Bitmap
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import vn.wellaren.core.util.Optional
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.PaymentToken
import vn.wellaren.paymentsdk.data.model.SupportedApp
import io.reactivex.Observable

class LogoLoader(val repository: PaymentInteractor) : Function<Any, Observable<Optional<Bitmap?>>> {

    override fun apply(item: Any): Observable<Optional<Bitmap?>> {
        // onErrorReturn wraps the whole when, so a failed load in either branch becomes an empty
        // Optional instead of ending the stream.
        return when {
            item is PaymentToken || item is SupportedApp -> repository.imageService
                .loadImage(
                    when (item) {
                        is PaymentToken -> item.logoUrl
                        is SupportedApp -> item.logo
                        else -> ""
                    }
                )
                .subscribeOn(Schedulers.io())
                .map(BitmapOptionalMapper)
            // The bank itself is handed to the grayscale mapper, which decides colour from its
            // installment limits.
            item is Bank -> repository.imageService
                .loadImage(item.logoUrl)
                .subscribeOn(Schedulers.io())
                .map(GrayscaleBitmapMapper(item))
            else -> Observable.empty<Optional<Bitmap?>>()
        }.onErrorReturn(EmptyOptionalMapper)
    }
}
