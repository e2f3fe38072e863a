/*
 * Returns to the home screen on tap: it starts HomeActivity and then finishes the thank-you
 * activity, so Back does not reopen it.
 */
package app.thankyou;

import android.content.Intent;
import android.view.View;

import com.jalvitix.apponlease.ui.home.HomeActivity;
import com.jalvitix.apponlease.ui.thankyou.ThankYouActivity;

public final class GoHomeClickListener implements View.OnClickListener {

  public final ThankYouActivity activity;

  public GoHomeClickListener(final ThankYouActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(final View view) {
    final Intent intent = new Intent(activity.getApplicationContext(), HomeActivity.class);
    activity.startActivity(intent);
    activity.finish();
  }
}
