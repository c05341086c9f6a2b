/*
 * Builds one payment-method row by inflating its layout with the parent's context, without
 * attaching it.
 */
package app.methods

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import vn.wellaren.paymentsdk.R

internal class MethodViewFactory(private val parent: ViewGroup) : () -> View {

    override fun invoke(): View = LayoutInflater.from(parent.context)
        .inflate(R.layout.item_select_payment_method, parent, false)
}
