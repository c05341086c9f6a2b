package app.payment.mapper2

import android.graphics.Bitmap
import dj.f_2
import payment.PaymentAction
import vn.wellaren.core.util.Optional

object BitmapListMapper : f_2<List<Optional<Bitmap?>>, PaymentAction> {

    override fun apply(imageList: List<Optional<Bitmap?>>): PaymentAction.ImagesLoaded {
        // Nulls are kept, so positions still match the input items.
        val bitmapList = imageList.map(Optional<Bitmap?>::value)
        return PaymentAction.ImagesLoaded(bitmapList)
    }
}
