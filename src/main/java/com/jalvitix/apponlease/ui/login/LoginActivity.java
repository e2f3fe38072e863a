/*
 * Collects a name and a mobile number and submits them for verification. The overrides give the
 * base activity its layout and set up the content: the toolbar title, the two input fields and the
 * login button's listener. On click, the listener checks the name and then the mobile for
 * emptiness and shows one snackbar for the first missing value. When both are present it sends
 * them to verifyMobileNumber and passes the entered values to LoginResponseHandler, which receives
 * the result.
 */
package com.jalvitix.apponlease.ui.login;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.jalvitix.apponlease.R;
import com.jalvitix.apponlease.ui.base.ToolbarActivity;

import app.login.LoginResponseHandler;
import app.util.CartUtils;

import app.network.ApiClient;

import kotlin.jvm.internal.Intrinsics;

public final class LoginActivity extends ToolbarActivity{
    public EditText edtName;
    public EditText edtMobile;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    public void setupContent() {
        String title = getString(R.string.lets_get_ready);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.lets_get_ready)");
        setToolbarTitle(title);
        // Both fields have to be bound here, because the button listener reads them on every click
        // and throws if either is still null.
        this.edtName = findViewById(R.id.edtName);
        Intrinsics.checkNotNullExpressionValue(this.edtName, "findViewById(R.id.edtName)");
        this.edtMobile = findViewById(R.id.edtMobile);
        Intrinsics.checkNotNullExpressionValue(this.edtMobile, "findViewById(R.id.edtMobile)");
        findViewById(R.id.btnLogin).setOnClickListener(new LoginVerifyListener());
    }

    public final class LoginVerifyListener implements View.OnClickListener {

        /**
         * The name is checked first; if it is empty the mobile is not looked at, so leaving both
         * blank shows only "Please enter valid name".
         */
        public void onClick(View view) {
            LoginActivity loginActivity = LoginActivity.this;
            EditText nameField = loginActivity.edtName;
            if (nameField == null) {
                Intrinsics.throwUninitializedPropertyAccessException("edtName");
                throw null;
            }
            Editable nameText = nameField.getText();
            Intrinsics.checkNotNullExpressionValue(nameText, "edtName.text");
            boolean valid = true;
            // Only a length of zero counts as invalid, so input made only of spaces, such as " ",
            // has length 1 and passes.
            if (nameText.length() == 0) {
                CartUtils.showSnackbar(loginActivity, "Please enter valid name");
                valid = false;
            } else {
                EditText mobileField = loginActivity.edtMobile;
                if (mobileField == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("edtMobile");
                    throw null;
                }
                Editable mobileText = mobileField.getText();
                Intrinsics.checkNotNullExpressionValue(mobileText, "edtMobile.text");
                // The mobile check is also just for emptiness; no format or digit count is
                // enforced here.
                if (mobileText.length() == 0) {
                    CartUtils.showSnackbar(loginActivity, "Please enter valid mobile number");
                    valid = false;
                }
            }
            // The text is read again from the fields and turned into Strings here, so the values
            // sent are those in the fields at the moment of the click.
            if (valid) {
                EditText nameField2 = loginActivity.edtName;
                if (nameField2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("edtName");
                    throw null;
                }
                String name = nameField2.getText().toString();
                EditText mobileField2 = LoginActivity.this.edtMobile;
                if (mobileField2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("edtMobile");
                    throw null;
                }
                String mobile = mobileField2.getText().toString();
                LoginResponseHandler handler = new LoginResponseHandler(loginActivity, name, mobile, loginActivity);
                // Argument order differs: the login call takes the mobile before the name, while the
                // handler takes the name before the mobile. Swapping either call would send the
                // values in the wrong slots.
                ApiClient.getApiService(loginActivity).verifyMobileNumber("146", mobile, name).enqueue(handler);
            }
        }
    }

}
