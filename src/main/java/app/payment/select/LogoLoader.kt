/*
 * Loads the logo of one payment item on the io scheduler and maps it into a LogoLoaded action. It
 * is applied to each (index, item) pair built for a single method position, which is held here and
 * read back by the bitmap mapper.
 */
package app.payment.select

import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.PaymentToken
import vn.wellaren.paymentsdk.data.model.SupportedApp
import io.reactivex.Observable
import state.SelectPaymentMethodAction

/**
 * Loads image for an item:
 */
class LogoLoader(

    private val interactor: PaymentMethodInteractor,
    val position: Int)
    : io.reactivex.functions.Function<Pair<Int, Any>, Observable<SelectPaymentMethodAction.LogoLoaded>> {

    override fun apply(pair: Pair<Int, Any>): Observable<SelectPaymentMethodAction.LogoLoaded> {
        val (position, item) = pair
        // Tokens, supported apps and banks each read their own logo field. Any other item asks for
        // an empty location.
        val imageLocation =
            when (item) {
                is PaymentToken -> item.logoUrl
                is SupportedApp -> item.logo
                is Bank -> item.logoUrl
                else -> ""
            }

        // A failed load completes with no action, so one missing logo does not end the merged
        // stream of the caller.
        return interactor.imageService.loadImage(imageLocation)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .map(BitmapToItemMapper(this, position, item))
            .onErrorResumeNext(Observable.empty())
    }
}
