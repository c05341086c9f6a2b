package com.firebase.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.firebase.auth.FirebaseAuth;
import java.util.ArrayList;

/**
 * Stand-in for FirebaseUI's sign-in screen (see AuthUI): a plain form with a phone field (when
 * the phone method is offered), an e-mail field (when another method is), a name field and a
 * sign-in button. The button signs in the typed account through the firebase-auth stand-in and
 * ends with RESULT_OK; going back ends with RESULT_CANCELED and no response.
 * Views are found by their tags: "phone", "email", "name", "sign_in".
 */
public class KickoffActivity extends Activity {
    static final String EXTRA_PROVIDERS = "extra_providers";
    static final String EXTRA_THEME = "extra_theme";

    private EditText phone;
    private EditText email;
    private EditText name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        ArrayList<String> providers = getIntent().getStringArrayListExtra(EXTRA_PROVIDERS);
        boolean byPhone = providers == null || providers.contains("phone");
        boolean byEmail = providers == null || providers.size() > (byPhone ? 1 : 0);

        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        int pad = Math.round(24 * getResources().getDisplayMetrics().density);
        form.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText("Đăng nhập");
        title.setTextSize(22);
        form.addView(title);
        phone = field(form, "phone", "Số điện thoại", InputType.TYPE_CLASS_PHONE, byPhone);
        email = field(form, "email", "Email", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, byEmail);
        name = field(form, "name", "Họ và tên", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS, true);
        Button signIn = new Button(this);
        signIn.setTag("sign_in");
        signIn.setText("Đăng nhập");
        signIn.setOnClickListener(v -> signIn());
        form.addView(signIn);
        setContentView(form);
    }

    private EditText field(LinearLayout form, String tag, String hint, int inputType, boolean shown) {
        EditText field = new EditText(this);
        field.setTag(tag);
        field.setHint(hint);
        field.setInputType(inputType);
        field.setVisibility(shown ? View.VISIBLE : View.GONE);
        form.addView(field);
        return field;
    }

    private void signIn() {
        String phoneNumber = phone.getText().toString().trim();
        String emailAddress = email.getText().toString().trim();
        if (phoneNumber.isEmpty() && emailAddress.isEmpty()) {
            (phone.getVisibility() == View.VISIBLE ? phone : email).setError("Bắt buộc");
            return;
        }
        FirebaseAuth.getInstance().signInAs(phoneNumber, name.getText().toString().trim(), emailAddress);
        setResult(RESULT_OK, new Intent().putExtra(IdpResponse.EXTRA, phoneNumber.isEmpty() ? "password" : "phone"));
        finish();
    }
}
