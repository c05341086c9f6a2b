package app.payment.select

import android.view.View
import android.widget.RelativeLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.ui.select.SelectPaymentMethodDialog

internal class BottomSheetLayoutTask(private val selectPaymentMethodDialog: SelectPaymentMethodDialog) :
    Runnable {

    override fun run() {
        selectPaymentMethodDialog.findViewById<CoordinatorLayout>(R.id.cl_container).layoutParams.height =
            selectPaymentMethodDialog.sheetBehavior.peekHeight

        // Setting the height field in place does not relayout by itself, so a layout pass is
        // requested here.
        selectPaymentMethodDialog.findViewById<CoordinatorLayout>(R.id.cl_container).requestLayout()

        selectPaymentMethodDialog.setFooterVisibility(
            selectPaymentMethodDialog.findViewById<View?>(
                R.id.py_layout_copyright_footer
            ), false
        )
        // add margin bottom content = footer height
        selectPaymentMethodDialog.findViewById<NestedScrollView>(R.id.bottomsheet_behavior).let { view ->
            val params = view.layoutParams as CoordinatorLayout.LayoutParams
            params.bottomMargin =
                selectPaymentMethodDialog.findViewById<RelativeLayout>(R.id.py_layout_bottom_footer).height
            // Assigning the params back through the setter makes the new margin take effect.
            selectPaymentMethodDialog.findViewById<NestedScrollView>(R.id.bottomsheet_behavior).layoutParams =
                params
        }
    }
}
