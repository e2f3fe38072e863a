/*
 * Confirms a sent support query with a short toast and clears all five form fields, so the next
 * query starts empty.
 */
package app.support;

import android.widget.Toast;

import com.jalvitix.apponlease.ui.support.SupportActivity;

import app.base.progress.ProgressView;
import app.network.ApiCallback;

public class SupportResponseHandler extends ApiCallback {

  public final SupportActivity activity;

  public SupportResponseHandler(final SupportActivity activity, final ProgressView progressView) {
    // The progress view is handed to ApiCallback; only the activity is kept, for the toast and the
    // fields.
    super(progressView);
    this.activity = activity;
  }

  @Override
  public void onSuccess(String body) {
    Toast.makeText(
            this.activity, "Your query send to admin", Toast.LENGTH_SHORT)
        .show();
    this.activity.firstNameInput.getText().clear();
    this.activity.lastNameInput.getText().clear();
    this.activity.emailInput.getText().clear();
    this.activity.phoneInput.getText().clear();
    this.activity.messageInput.getText().clear();
  }
}
