package com.jalvitix.apponlease.ui.thankyou;

import android.widget.TextView;

import com.jalvitix.apponlease.R;
import com.jalvitix.apponlease.ui.base.ToolbarActivity;

import app.thankyou.GoHomeClickListener;

/**
 * Shown after an order is placed: the order id from the "order_id" extra and a button back home.
 */
public final class ThankYouActivity extends ToolbarActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_thank_you;
    }

    @Override
    public void setupContent() {
        setToolbarTitle("Thank You");
        // OrderPlacedHandler puts the placed order's id under "order_id".
        TextView tvOrderId = findViewById(R.id.tvOrderId);
        tvOrderId.setText(getIntent().getStringExtra("order_id"));
        findViewById(R.id.btnGoHome).setOnClickListener(new GoHomeClickListener(this));
    }
}
