/*
 * Shows a product's add-ons in a vertical list inside a dialog. The adapter is built in the
 * constructor with the caller's callback. The list, count and total views are looked up only in
 * onCreate.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvitix.apponlease.R;

import app.adapters.AddOnAdapter;

/**
 * Show Product add-on list
 */
public class AddOnsDialog extends Dialog {

    public AddOnAdapter addOnsAdapter;
    public TextView cartCountView;
    public TextView totalAmountView;

    /**
     * Class Constructor, create adapter with context and callback
     */
    public AddOnsDialog(Context context, AddOnAdapter.AddOnCallback callback) {
        super(context);
        addOnsAdapter = new AddOnAdapter(context, callback);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_on);
        final RecyclerView rvAdds = findViewById(R.id.rvAddsOn);
        // Both text fields stay null until onCreate runs, which happens when the dialog is first
        // shown.
        cartCountView = findViewById(R.id.tvCartCount);
        totalAmountView = findViewById(R.id.tvTotalAmount);
        rvAdds.setLayoutManager(new LinearLayoutManager(getContext()));
        rvAdds.setAdapter(addOnsAdapter);
    }
}
