package app.payment.mapper2

import android.graphics.Bitmap
import dj.f_2
import app.services.a_2
import vn.wellaren.core.util.Optional
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.PaymentToken
import vn.wellaren.paymentsdk.data.model.SupportedApp
import xi.t_2

class LogoLoader(val repository: PaymentInteractor) : f_2<Any, t_2<Optional<Bitmap?>>> {

    override fun apply(item: Any): t_2<Optional<Bitmap?>> {
        // EmptyOptionalMapper follows every branch, so all branches share one error fallback. The
        // inner else "" cannot be reached past this outer check.
        return when {
            item is PaymentToken || item is SupportedApp -> repository.imageService
                .loadImage(
                    when (item) {
                        is PaymentToken -> item.logoUrl
                        is SupportedApp -> item.logo
                        else -> ""
                    }
                )
                .o0(a_2.b())
                .W(BitmapOptionalMapper)
            // Bank logos go grey unless both installment limits hold.
            item is Bank -> repository.imageService
                .loadImage(item.logoUrl)
                .o0(a_2.b())
                .W(GrayscaleBitmapMapper(item))
            else -> t_2.A<Optional<Bitmap?>>()
        }.d0(EmptyOptionalMapper)
    }
}
