// Stand-in for the views that the Kotlin Android Extensions plugin (it needs Gradle) makes for
// layout fragment_payment_qr_code: each property looks its view up by id in the fragment's layout.
package kotlinx.android.synthetic.main.fragment_payment_qr_code

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import vn.wellaren.paymentsdk.R

val Fragment.btn_share: View get() = requireView().findViewById<View>(R.id.btn_share)!!
val Fragment.btn_guide: View get() = requireView().findViewById<View>(R.id.btn_guide)!!
val Fragment.rcv_supported_apps: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.rcv_supported_apps)!!
val Fragment.rcv_toolbar: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.rcv_toolbar)!!
val Fragment.rcv_indicator: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.rcv_indicator)!!
val Fragment.view_pager: ViewPager get() = requireView().findViewById<ViewPager>(R.id.view_pager)!!
