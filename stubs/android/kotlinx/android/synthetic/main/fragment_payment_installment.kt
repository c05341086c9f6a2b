// Stand-in for the views that the Kotlin Android Extensions plugin (it needs Gradle) makes for
// layout fragment_payment_installment: each property looks its view up by id in the fragment's layout.
package kotlinx.android.synthetic.main.fragment_payment_installment

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import vn.wellaren.core.widget.WellarenImageView
import vn.wellaren.paymentsdk.R

/**
 * Each property here searches the fragment's view tree on every access and throws when the
 * fragment has no view or the id is absent, unlike the properties the plugin generates, which
 * cache found views per fragment and give null in those cases.
 */
val Fragment.layout_card_holder_name: View get() = requireView().findViewById<View>(R.id.layout_card_holder_name)!!
val Fragment.layout_issue_date: View get() = requireView().findViewById<View>(R.id.layout_issue_date)!!
val Fragment.layout_expiration_date: View get() = requireView().findViewById<View>(R.id.layout_expiration_date)!!
val Fragment.layout_cvv: View get() = requireView().findViewById<View>(R.id.layout_cvv)!!
val Fragment.layout_periods: View get() = requireView().findViewById<View>(R.id.layout_periods)!!
val Fragment.layout_supported_bank_list: View get() = requireView().findViewById<View>(R.id.layout_supported_bank_list)!!
val Fragment.layout_contact_info: View get() = requireView().findViewById<View>(R.id.layout_contact_info)!!
val Fragment.et_card_number: EditText get() = requireView().findViewById<EditText>(R.id.et_card_number)!!
val Fragment.et_card_holder_name: EditText get() = requireView().findViewById<EditText>(R.id.et_card_holder_name)!!
val Fragment.et_issue_date: EditText get() = requireView().findViewById<EditText>(R.id.et_issue_date)!!
val Fragment.et_expiration_date: EditText get() = requireView().findViewById<EditText>(R.id.et_expiration_date)!!
val Fragment.et_card_cvv: EditText get() = requireView().findViewById<EditText>(R.id.et_card_cvv)!!
val Fragment.et_customer_phone: EditText get() = requireView().findViewById<EditText>(R.id.et_customer_phone)!!
val Fragment.et_customer_email: EditText get() = requireView().findViewById<EditText>(R.id.et_customer_email)!!
val Fragment.til_card_number: TextInputLayout get() = requireView().findViewById<TextInputLayout>(R.id.til_card_number)!!
val Fragment.til_card_holder_name: TextInputLayout get() = requireView().findViewById<TextInputLayout>(R.id.til_card_holder_name)!!
val Fragment.til_installment_issue_date: TextInputLayout get() = requireView().findViewById<TextInputLayout>(R.id.til_installment_issue_date)!!
val Fragment.til_installment_expiry_date: TextInputLayout get() = requireView().findViewById<TextInputLayout>(R.id.til_installment_expiry_date)!!
val Fragment.til_installment_cvv: TextInputLayout get() = requireView().findViewById<TextInputLayout>(R.id.til_installment_cvv)!!
val Fragment.til_customer_phone: TextInputLayout get() = requireView().findViewById<TextInputLayout>(R.id.til_customer_phone)!!
val Fragment.til_customer_email: TextInputLayout get() = requireView().findViewById<TextInputLayout>(R.id.til_customer_email)!!
val Fragment.textView_period: TextView get() = requireView().findViewById<TextView>(R.id.textView_period)!!
val Fragment.tv_estimated_amount: AppCompatTextView get() = requireView().findViewById<AppCompatTextView>(R.id.tv_estimated_amount)!!
val Fragment.iv_bank_logo: WellarenImageView get() = requireView().findViewById<WellarenImageView>(R.id.iv_bank_logo)!!
val Fragment.rv_banks: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.rv_banks)!!
val Fragment.btn_next: View get() = requireView().findViewById<View>(R.id.btn_next)!!
