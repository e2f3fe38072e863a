/*
 * A plain dialog showing the dialog_loading layout, which is set when the dialog is first created.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.jalvitix.apponlease.R;

/**
 * Shows a progress indicator while a request runs
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The base onCreate runs first; the layout is only set here, not in the constructor.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
    }
}
