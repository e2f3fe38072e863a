package app.helpers;

import android.text.TextUtils;
import android.widget.EditText;

/**
 * Checks on views that the form screens share.
 */
public class ViewHelper {

    /**
     * True when the field holds no text.
     */
    public static boolean isEmpty(final EditText editText) {
        return TextUtils.isEmpty(editText.getText());
    }
}
