/*
 * Lists saved addresses, one row per entry of addresses, using the item_address layout. Each row
 * shows the address text and its delivery instructions. Its select button gets an
 * AddressSelectListener that holds this adapter, the row's Address and its position. The callback
 * passed in is kept so that listener can reach the screen's activity.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvitix.apponlease.R;
import com.jalvitix.apponlease.models.Address;

import java.util.ArrayList;
import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter {
    public AddressAdapter(Context context, AddressCallback addressCallback) {
        this.context = context;
        this.callback = addressCallback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_address, viewGroup, false);
        return new AddressViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AddressViewHolder addressViewHolder = (AddressViewHolder) viewHolder;
        Address address = this.addresses.get(position);
        // The row text is whatever Address.toString() returns, so changing that method changes
        // what the list shows.
        addressViewHolder.addressText.setText(address.toString());
        addressViewHolder.instructionsText.setText(address.instruction);
        // A fresh listener is set on each bind, so a recycled row always selects the address it
        // currently shows.
        addressViewHolder.selectButton.setOnClickListener(new AddressSelectListener(this, address, position));
    }

    @Override
    public int getItemCount() {
        return this.addresses.size();
    }

    public interface AddressCallback {
    }

    /**
     * AddressSelectListener casts this to AddressCallbacks, so callers must pass that type.
     */
    public final AddressCallback callback;
    public final Context context;
    /**
     * Starts empty; callers replace or fill it and then notify the adapter.
     */
    public List<Address> addresses = new ArrayList<>();

    public static class AddressViewHolder extends RecyclerView.ViewHolder {
        public TextView addressText;
        public TextView instructionsText;
        public Button selectButton;

        public AddressViewHolder(View view) {
            super(view);
            this.addressText = view.findViewById(R.id.tvAddress);
            this.instructionsText = view.findViewById(R.id.tvInstructions);
            this.selectButton = view.findViewById(R.id.btnDeliverHere);
        }
    }
}
