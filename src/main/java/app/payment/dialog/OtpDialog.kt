/*
 * Builds the dialog from dialog_otp by filling in the title, message and hint and limiting the
 * field to maxLength characters. A text watcher keeps Submit enabled only while the length is in
 * range, and a click closes the dialog before handing the text to onSubmit.
 */
package app.payment.dialog

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import vn.wellaren.core.widget.WellarenDialog
import vn.wellaren.paymentsdk.R

/**
 * Asks for a short code, an OTP or a card's CVV. Submit works once the code is minLength to
 * maxLength characters long; it closes the dialog and hands the code to onSubmit as typed.
 */
class OtpDialog(
    context: Context,
    private val title: String,
    private val message: String,
    private val hint: String,
    private val minLength: Int,
    private val maxLength: Int,
    private val inputType: Int,
    private val onSubmit: (String) -> Unit
) : WellarenDialog(context) {

    override fun getLayoutResId(): Int = R.layout.dialog_otp

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.tv_otp_title).text = title
        findViewById<TextView>(R.id.tv_message).text = message
        val submit = findViewById<View>(R.id.btn_submit)
        val code = findViewById<EditText>(R.id.et_otp)
        code.hint = hint
        code.inputType = inputType
        // Keeps the text from growing past maxLength.
        code.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        // Starts disabled because afterTextChanged runs only on an edit; with minLength 4, the
        // empty field stays unsubmittable until four characters are in.
        submit.isEnabled = false
        code.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // For example, with minLength 4 and maxLength 6, three characters disable Submit,
                // while four to six enable it.
                submit.isEnabled = s != null && s.length in minLength..maxLength
            }
        })
        submit.setOnClickListener {
            // Dismissing first means onSubmit runs with this dialog already closed, so it can open
            // the next step without this one on top.
            dismiss()
            onSubmit(code.text.toString())
        }
    }
}
