/*
 * Turns a loaded logo bitmap into a LogoLoaded action that carries the method position, the item's
 * index and the item. Some bank logos are grayed out on the way.
 */
package app.payment.select

import android.graphics.Bitmap
import vn.wellaren.core.ext.toGrayscale
import vn.wellaren.paymentsdk.data.model.Bank
import state.SelectPaymentMethodAction

/**
 * Maps bitmap that resolved from a image location of an item:
 */
class BitmapToItemMapper(

    private val loader: LogoLoader,
    private val position: Int, private val item: Any)
    : io.reactivex.functions.Function<Bitmap, SelectPaymentMethodAction.LogoLoaded> {

    override fun apply(bitmap: Bitmap): SelectPaymentMethodAction.LogoLoaded {
        // A Bank with either installment validity flag false gets a grayscale logo. Every other
        // item keeps the bitmap as loaded.
        val data: Bitmap =
            if (item is Bank && (!item.validMinAmountInstallment || !item.validMaxAmountInstallment))
        // Apply grayscale to bitmap:
                bitmap.toGrayscale()
            else bitmap

        return SelectPaymentMethodAction.LogoLoaded(loader.position, position, Pair(item, data))
    }
}
