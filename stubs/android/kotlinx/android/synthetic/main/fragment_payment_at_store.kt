// Stand-in for the views that the Kotlin Android Extensions plugin (it needs Gradle) makes for
// layout fragment_payment_at_store: each property looks its view up by id in the fragment's layout.
package kotlinx.android.synthetic.main.fragment_payment_at_store

import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import vn.wellaren.paymentsdk.R

val Fragment.btn_close: View get() = requireView().findViewById<View>(R.id.btn_close)!!
val Fragment.btn_find_store: View get() = requireView().findViewById<View>(R.id.btn_find_store)!!
val Fragment.tv_payment_code: TextView get() = requireView().findViewById<TextView>(R.id.tv_payment_code)!!
val Fragment.tv_paid_by_desc: TextView get() = requireView().findViewById<TextView>(R.id.tv_paid_by_desc)!!
val Fragment.tv_order_no_desc: TextView get() = requireView().findViewById<TextView>(R.id.tv_order_no_desc)!!
val Fragment.tv_amount_desc: TextView get() = requireView().findViewById<TextView>(R.id.tv_amount_desc)!!
val Fragment.prg_store: ProgressBar get() = requireView().findViewById<ProgressBar>(R.id.prg_store)!!
val Fragment.wv_store: WebView get() = requireView().findViewById<WebView>(R.id.wv_store)!!
