/*
 * A toolbar screen with a five-field support form whose send button is wired to
 * SupportSubmitListener.
 */
package com.jalvitix.apponlease.ui.support;

import android.widget.EditText;

import com.jalvitix.apponlease.R;
import com.jalvitix.apponlease.ui.base.ToolbarActivity;

import app.support.SupportSubmitListener;

/**
 * Support form: name, email, phone and a message, sent to the admin by the send button through
 * SupportSubmitListener.
 */
public final class SupportActivity extends ToolbarActivity {
    /**
     * These fields stay null until setupContent has run.
     */
    public EditText firstNameInput;
    public EditText lastNameInput;
    public EditText emailInput;
    public EditText phoneInput;
    public EditText messageInput;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_support;
    }

    @Override
    public void setupContent() {
        setToolbarTitle("Support");
        // All five inputs are looked up before the send listener is attached, so a tap never finds
        // them unset.
        firstNameInput = findViewById(R.id.edtFirstName);
        lastNameInput = findViewById(R.id.edtLastName);
        emailInput = findViewById(R.id.edtEmail);
        phoneInput = findViewById(R.id.edtPhone);
        messageInput = findViewById(R.id.edtMessage);
        // The listener is given the activity itself, not the fields, so it reaches the form
        // through this object.
        findViewById(R.id.btnSend).setOnClickListener(new SupportSubmitListener(this));
    }
}
