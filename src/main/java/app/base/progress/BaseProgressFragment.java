package app.base.progress;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.util.CartUtils;
import app.util.LoadingDialog;

public class BaseProgressFragment extends Fragment implements ProgressView {

    public LoadingDialog dialog;

    @Override
    public void showError(String error) {
        Context context = getContext();
        if (context != null) {
            // A snackbar needs an Activity, so any other context gets a long Toast. With no
            // context, nothing is shown.
            if (context instanceof Activity) {
                CartUtils.showSnackbar((Activity) context, error);
            } else {
                Toast.makeText(context, error, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void cancel() {
        // Does nothing if no dialog was ever created or the fragment is detached or finishing.
        if (dialog != null && getActivity() != null && !getActivity().isFinishing()) {
            if (dialog.isShowing()) {
                dialog.cancel();
            }
        }
    }

    @Override
    public void showProgress() {
        if (!getActivity().isFinishing()) {
            // One dialog is made once and shown again on each call, so cancel() always closes it.
            if (dialog == null) {
                dialog = new LoadingDialog(getContext());
            }
            dialog.show();
        }
    }

}
