package qrcode

import android.graphics.Bitmap
import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.data.model.SupportedApp
import io.reactivex.schedulers.Schedulers

internal class AppLogoLoader<T : Any, R : Any>(
    private val dependencies: QrCodeDependencies
) : Function<T, R> {

    /**
     * Loads one app's logo on the io scheduler. A failed load yields (index, null) instead
     * of an error, so one bad logo does not end the stream.
     */
    override fun apply(t: T): R {
        val (index, app) = t as Pair<Int?, SupportedApp>

        return dependencies.imageService
            .loadImage(app.logo)
            .subscribeOn(Schedulers.io())
            .map(BitmapPairMapper<Bitmap, Pair<Int?, Bitmap?>>(index))
            .onErrorReturn(ErrorPairMapper<Throwable, Pair<Int?, Bitmap?>>(index)) as R
    }
}
