/*
 * Lets the user choose home delivery or take away. Each button's listener writes orderType, starts
 * checkout through the cart activity and cancels the dialog.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.jalvitix.apponlease.R;

/**
 * Show Order type dialog List
 */
public class OrderTypeDialog extends Dialog {
    public String orderType = "home_delivery";
    public final OrderTypeCallback listener;

    public OrderTypeDialog(Context context, OrderTypeCallback listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_order_type);
        findViewById(R.id.btnHomeDelivery).setOnClickListener(new HomeDeliveryClickListener(this));
        findViewById(R.id.btnTakeAway).setOnClickListener(new TakeAwayClickListener(this));
    }

    /**
     * The callback declares no methods; the click listeners cast it to CartDialogCallbacks to
     * reach the activity.
     */
    public interface OrderTypeCallback {
    }
}
