/*
 * Checks the support form on tap. When every field is filled and the email matches the platform's
 * address pattern, it sends the joined name, email, fixed ids and message through the API service,
 * and SupportResponseHandler handles the reply.
 */
package app.support;

import android.view.View;
import android.widget.Toast;

import com.jalvitix.apponlease.ui.support.SupportActivity;

import app.helpers.ViewHelper;
import app.network.ApiClient;
import app.util.CartUtils;

public final class SupportSubmitListener implements View.OnClickListener {

  public final SupportActivity activity;

  public SupportSubmitListener(final SupportActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(final View view) {
    // Any empty field, or an email failing the pattern, shows one shared toast and sends nothing.
    if (ViewHelper.isEmpty(activity.firstNameInput)
        || ViewHelper.isEmpty(activity.lastNameInput)
        || ViewHelper.isEmpty(activity.emailInput)
        || !CartUtils.isValidEmail(activity.emailInput.getText())
        || ViewHelper.isEmpty(activity.messageInput)
        || ViewHelper.isEmpty(activity.phoneInput)) {
      Toast.makeText(activity, "Required information missing or invalid", Toast.LENGTH_SHORT)
          .show();
    } else {
      // Names are joined with a space, so "Ann" and "Lee" give "Ann Lee".
      String name = activity.firstNameInput.getText().toString() + " " + activity.lastNameInput.getText().toString();
      String email = activity.emailInput.getText().toString();
      // The app and branch ids are fixed values sent with every query.
      String appId = "146";
      String branchId = "92";
      String message = activity.messageInput.getText().toString();
      ApiClient.getApiService(activity)
          .submitFeedback(name, email, appId, branchId, message)
          .enqueue(new SupportResponseHandler(activity, activity));
    }
  }
}
