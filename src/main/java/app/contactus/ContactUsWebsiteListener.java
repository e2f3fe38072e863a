/*
 * Opens the contact screen's website text in a viewer app on tap, adding a scheme first when the
 * text has none.
 */
package app.contactus;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jalvitix.apponlease.ui.contactus.ContactUsActivity;

public final class ContactUsWebsiteListener implements View.OnClickListener {

  public final ContactUsActivity activity;

  public ContactUsWebsiteListener(final ContactUsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(final View view) {
    final String website = activity.webView.getText().toString();
    try {
      final Uri uri;
      if (!website.contains("http")) {
        uri = Uri.parse("http://" + website);
      } else {
        uri = Uri.parse(website);
      }
      final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
      activity.startActivity(intent);
    } catch (Exception ignore) {
    }
  }
}
