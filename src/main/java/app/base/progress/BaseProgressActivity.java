/*
 * Base activity that shows one shared loading dialog, closes it and reports errors in a snackbar,
 * for code that expects a ProgressView.
 */
package app.base.progress;

import androidx.appcompat.app.AppCompatActivity;

import app.util.CartUtils;
import app.util.LoadingDialog;

public abstract class BaseProgressActivity extends AppCompatActivity implements ProgressView {

    public LoadingDialog dialog;

    @Override
    public void cancel() {
        // Does nothing if no dialog was ever made, the activity is finishing, or the dialog is
        // already hidden.
        if (dialog != null) {
            if (!isFinishing()) {
                if (dialog.isShowing()) {
                    dialog.cancel();
                }
            }
        }
    }

    @Override
    public void showProgress() {
        if (!isFinishing()) {
            // One dialog is made once and shown again on each call, so cancel() always closes it.
            if (dialog == null) {
                dialog = new LoadingDialog(this);
            }
            dialog.show();
        }
    }

    @Override
    public void showError(String error) {
        CartUtils.showSnackbar(this, error);
    }

}
