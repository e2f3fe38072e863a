/*
 * Dials the phone number shown on the contact screen through ApiClient.dial when the view is
 * tapped.
 */
package app.contactus;

import android.view.View;

import com.jalvitix.apponlease.ui.contactus.ContactUsActivity;

import app.network.ApiClient;

public final class ContactUsPhoneListener implements View.OnClickListener {

  public final ContactUsActivity activity;

  public ContactUsPhoneListener(final ContactUsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(final View view) {
    try {
      // only the first of several comma separated numbers is used
      ApiClient.dial(activity, activity.phoneView.getText().toString().split(",")[0]);
    } catch (Exception ignore) {
      // If the first attempt throws, the whole unsplit text is dialed instead; for "555,666" the
      // first try uses "555".
      ApiClient.dial(activity, activity.phoneView.getText().toString());
    }
  }
}
