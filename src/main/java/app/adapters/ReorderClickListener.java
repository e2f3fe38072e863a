/*
 * Forwards a reorder tap to the history adapter's OrderCallback, passing the order this listener
 * was created with when the row was bound.
 */
package app.adapters;

import android.view.View;

import com.jalvitix.apponlease.models.Order;

public final class ReorderClickListener implements View.OnClickListener {

    public final OrderHistoryAdapter adapter;

    public final Order order;

    public ReorderClickListener(OrderHistoryAdapter adapter, Order order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.callback.onReorder(this.order);
    }
}
