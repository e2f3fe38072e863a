/*
 * Opens a mail app for the contact screen's email text, with the subject Contact Us, on each tap.
 */
package app.contactus;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jalvitix.apponlease.ui.contactus.ContactUsActivity;

public final class ContactUsEmailListener implements View.OnClickListener {

  public final ContactUsActivity activity;

  public ContactUsEmailListener(final ContactUsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(final View view) {
    final String mail = activity.emailView.getText().toString();
    // Exceptions from building or starting the intent, such as no app handling mailto, are
    // dropped, so the tap does nothing.
    try {
      final Intent emailIntent =
          new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" + mail));
      emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Contact Us");
      activity.startActivity(emailIntent);
    } catch (Exception ignore) {
    }
  }
}
