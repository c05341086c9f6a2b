// Stand-in for the views that the Kotlin Android Extensions plugin (it needs Gradle) makes for
// layout fragment_customer_info: each property looks its view up by id in the fragment's layout.
package kotlinx.android.synthetic.main.fragment_customer_info

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import vn.wellaren.paymentsdk.R

val Fragment.tv_estimated_amount: TextView get() = requireView().findViewById<TextView>(R.id.tv_estimated_amount)!!
val Fragment.btn_next: View get() = requireView().findViewById<View>(R.id.btn_next)!!
val Fragment.til_customer_phone: TextInputLayout get() = requireView().findViewById<TextInputLayout>(R.id.til_customer_phone)!!
val Fragment.til_customer_email: TextInputLayout get() = requireView().findViewById<TextInputLayout>(R.id.til_customer_email)!!
val Fragment.et_customer_phone: EditText get() = requireView().findViewById<EditText>(R.id.et_customer_phone)!!
val Fragment.et_customer_email: EditText get() = requireView().findViewById<EditText>(R.id.et_customer_email)!!
val Fragment.line: View get() = requireView().findViewById<View>(R.id.line)!!
