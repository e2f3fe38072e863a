/*
 * Builds the order review screen. It reads a delivery address from the launching intent and lists
 * the cart items. It keeps net amount, 15 percent tax, optional discount and grand total in one
 * CheckOutMetaData object, refreshed whenever the cart view model emits. The coupon button starts
 * a deals request handled by CouponResponseHandler, and the proceed button hands the filled
 * metadata to CheckoutClickListener for submission. Amounts and serialized order lines are only
 * written inside the cart observer, so they keep their defaults when the view model holds no cart
 * at setup.
 */
package com.jalvitix.apponlease.ui.checkout;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvitix.apponlease.R;
import com.jalvitix.apponlease.models.Address;
import com.jalvitix.apponlease.models.CheckOutItem;
import com.jalvitix.apponlease.models.CheckOutMetaData;
import com.jalvitix.apponlease.ui.base.ToolbarActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Iterator;

import app.adapters.CheckoutProductAdapter;
import app.repository.CartRepository;
import app.checkout.handler.CouponResponseHandler;
import app.util.CartUtils;
import app.menu.MenuViewModel;
import app.network.ApiClient;

public final class CheckoutActivity extends ToolbarActivity {
    public MenuViewModel cartViewModel;
    /**
     * Single mutable record read by CheckoutClickListener on proceed; address fields, amounts and
     * order lines are written into it here, while discountInPercentage is only read in this file.
     */
    public final CheckOutMetaData checkoutMetaData;

    public CheckoutActivity() {
        this.checkoutMetaData = new CheckOutMetaData();
    }

    @Override
    public void setupContent() {
        String title = this.getString(R.string.order_review);
        this.setToolbarTitle(title);
        this.cartViewModel = new ViewModelProvider(this).get(MenuViewModel.class);
        TextView tvDiscount = findViewById(R.id.tvDiscount);
        TextView tvNetAmount = findViewById(R.id.tvNetAmount);
        TextView tvVat = findViewById(R.id.tvVat);
        TextView tvTotalAmount = findViewById(R.id.tvTotalAmount);
        TextView tvAddress = findViewById(R.id.tvAddress);
        EditText edtCoupon = findViewById(R.id.edtCoupon);
        RecyclerView rvProductListing = findViewById(R.id.rvProductsListing);
        LinearLayout rlDeliveryInstruction = findViewById(R.id.rlDeliveryInstruction);
        Button btnCancel = findViewById(R.id.btnCancel);
        Button btnProceed = findViewById(R.id.btnProceed);
        Button btnApply = findViewById(R.id.btnApply);

        // Type 0 makes the shared listener go back; type 1, used for proceed below, places the
        // order.
        btnCancel.setOnClickListener(new CheckoutClickListener(0, this));
        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                boolean isEmpty;
                // Only a zero-length string counts as empty, so a code made of spaces is still
                // sent.
                if (edtCoupon.getText().toString().length() == 0) {
                    isEmpty = true;
                } else {
                    isEmpty = false;
                }

                if (isEmpty) {
                    CartUtils.showSnackbar(CheckoutActivity.this, "Please enter coupon code");
                } else {
                    CheckoutActivity activity = CheckoutActivity.this;
                    String couponCode = edtCoupon.getText().toString();
                    // The request is asynchronous; the code typed at click time is captured and
                    // handed to the handler together with the activity.
                    ApiClient.getApiService(activity).getDeals("146").enqueue(new CouponResponseHandler(activity, couponCode, activity));
                }

            }
        });

        // A missing extra defaults to false, so the instruction section stays hidden unless the
        // caller asks for home delivery.
        rlDeliveryInstruction.setVisibility(getIntent().getBooleanExtra("isHomeDelivery", false) ? View.VISIBLE : View.GONE);
        rvProductListing.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvProductListing.setNestedScrollingEnabled(false);
        CheckoutProductAdapter productAdapter = new CheckoutProductAdapter(this);
        rvProductListing.setAdapter(productAdapter);

        // With no address extra, every address field below becomes null and the address label is
        // cleared.
        Address address = getIntent().getParcelableExtra("key");

        tvAddress.setText(address != null ? address.toString() : null);

        checkoutMetaData.email = address != null ? address.email : null;
        checkoutMetaData.apartment = address != null ? address.apartmentNumber : null;
        checkoutMetaData.street = address != null ? address.street : null;
        checkoutMetaData.city = address != null ? address.city : null;
        checkoutMetaData.deliveryPhone = address != null ? address.deliveryPhone : null;

        // The cart is read once here; if the view model has no value yet, the list stays empty and
        // no totals observer is registered.
        CartRepository cart = this.cartViewModel.updates.getValue();
        if (cart != null) {
            productAdapter.items = cart.getCartItems();
            productAdapter.notifyDataSetChanged();
            // Totals are recalculated from the cart captured above on every change.
            this.cartViewModel.updates.observe(this, new Observer() {

                @Override
                public void onChanged(Object value) {
                    BigDecimal taxAmount;
                    // Totals come from the cart captured at setup, not from the emitted value,
                    // which is ignored.
                    BigDecimal totalCartAmount = cart.getCartTotal();
                    // Tax is 15 percent rounded up to cents, e.g. 19.99 × 15 / 100 = 2.9985, which
                    // CEILING turns into 3.00.
                    taxAmount = cart.getCartTotal().multiply(BigDecimal.valueOf(15L)).divide(BigDecimal.valueOf(100L), 2, RoundingMode.CEILING);
                    BigDecimal cartTotalAmount = totalCartAmount.add(taxAmount);
                    // The discount is taken on the pre-tax amount but subtracted from the taxed
                    // total, e.g. 40.00 at 10 percent gives discount 4.00, tax 6.00 and total
                    // 40.00 + 6.00 − 4.00 = 42.00.
                    if (CheckoutActivity.this.checkoutMetaData.discountInPercentage > 0) {
                        CheckoutActivity.this.checkoutMetaData.discount = totalCartAmount.multiply(BigDecimal.valueOf(CheckoutActivity.this.checkoutMetaData.discountInPercentage)).divide(BigDecimal.valueOf(100L), 2, RoundingMode.CEILING).doubleValue();
                        BigDecimal discount = BigDecimal.valueOf(CheckoutActivity.this.checkoutMetaData.discount);

                        CheckoutActivity.this.checkoutMetaData.totalAmount = cartTotalAmount.subtract(discount).doubleValue();

                    } else {
                        CheckoutActivity.this.checkoutMetaData.totalAmount = cartTotalAmount.doubleValue();
                    }

                    CheckoutActivity.this.checkoutMetaData.taxAmount = taxAmount.doubleValue();
                    CheckoutActivity.this.checkoutMetaData.actualAmount = totalCartAmount.doubleValue();
                    CheckoutActivity.this.checkoutMetaData.totalItem = cart.getCartQuantity();
                    // Each item becomes "id,price,quantity,false,0,categoryId,~", e.g. id 7, price
                    // 5.5, quantity 2, category 3 gives "7,5.5,2,false,0,3,~"; items are simply
                    // concatenated and an empty cart yields an empty string.
                    StringBuilder builder = new StringBuilder();
                    Iterator it = cart.getCartItems().iterator();

                    CheckOutMetaData metaData;
                    // The outer loop runs exactly once: the inner loop drains the iterator and the
                    // body then returns.
                    while (true) {
                        while (it.hasNext()) {
                            CheckOutItem item = (CheckOutItem) it.next();
                            builder.append(item.id);
                            builder.append(",");
                            builder.append(item.price);
                            builder.append(",");
                            builder.append(item.quantity);
                            builder.append(",");
                            builder.append("false");
                            builder.append(",");
                            builder.append("0");
                            builder.append(",");
                            builder.append(item.categoryId);
                            builder.append(",");
                            builder.append("~");
                        }

                        metaData = CheckoutActivity.this.checkoutMetaData;
                        metaData.orderDetails = builder.toString();
                        // The stored doubles are turned back into BigDecimal only to format the
                        // labels.
                        tvNetAmount.setText(CartUtils.formatPrice(BigDecimal.valueOf(CheckoutActivity.this.checkoutMetaData.actualAmount)));
                        tvVat.setText(CartUtils.formatPrice(BigDecimal.valueOf(CheckoutActivity.this.checkoutMetaData.taxAmount)));
                        tvTotalAmount.setText(CartUtils.formatPrice(BigDecimal.valueOf(CheckoutActivity.this.checkoutMetaData.totalAmount)));
                        tvDiscount.setText(CartUtils.formatPrice(BigDecimal.valueOf(CheckoutActivity.this.checkoutMetaData.discount)));
                        return;
                    }
                }

            });
        }
        btnProceed.setOnClickListener(new CheckoutClickListener(1, this));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_checkout;
    }
}
