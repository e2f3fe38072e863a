/*
 * Shows contact details. It wires click listeners on the phone, email and website labels, then
 * requests the contact list asynchronously. On success it fills the labels from the first entry
 * and loads that entry's image with Picasso.
 */
package com.jalvitix.apponlease.ui.contactus;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvitix.apponlease.R;
import com.jalvitix.apponlease.models.ContactInfo;
import com.jalvitix.apponlease.ui.base.ToolbarActivity;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.List;

import app.network.ApiCallback;
import app.network.ApiClient;
import app.contactus.ContactUsEmailListener;
import app.contactus.ContactUsPhoneListener;
import app.contactus.ContactUsWebsiteListener;

public class ContactUsActivity extends ToolbarActivity {
    /**
     * Kept as fields so the asynchronous callback can update them after setupContent has returned.
     */
    public TextView phoneView;
    public TextView emailView;
    public TextView webView;
    public TextView addressView;
    public ImageView contactImageView;

    @Override
    public void setupContent() {
        String title = this.getString(R.string.contact_us);
        this.setToolbarTitle(title);
        this.addressView = this.findViewById(R.id.lication_name);
        this.phoneView = this.findViewById(R.id.cu_phone);
        this.emailView = this.findViewById(R.id.cu_eamil);
        this.webView = this.findViewById(R.id.cu_web);
        this.contactImageView = this.findViewById(R.id.content_image);
        // Listeners are attached before any data arrives, so until the response the labels show
        // their layout defaults.
        this.phoneView.setOnClickListener(new ContactUsPhoneListener(this));
        this.emailView.setOnClickListener(new ContactUsEmailListener(this));
        this.webView.setOnClickListener(new ContactUsWebsiteListener(this));
        ApiClient.getApiService(this).getContact("146", "92").enqueue(new ApiCallback(this) {
            @Override
            public void onSuccess(String response) {
                Type listType = (new TypeToken<List<ContactInfo>>() {
                }).getType();
                // The TypeToken supplies the generic List<ContactInfo> type that erasure would
                // otherwise lose, so Gson builds ContactInfo objects rather than maps.
                List<ContactInfo> contacts = new Gson().fromJson(response, listType);
                // An empty list leaves every view unchanged; entries after the first are ignored.
                if (contacts.size() > 0) {
                    ContactInfo info = contacts.get(0);
                    ContactUsActivity.this.addressView.setText(info.address);
                    ContactUsActivity.this.phoneView.setText(info.phone);
                    ContactUsActivity.this.webView.setText(info.webUrl);
                    ContactUsActivity.this.emailView.setText(info.email);
                    // contactImg is appended to the fixed base URL as a relative path, and the
                    // null callback means no success or error notice is delivered.
                    Picasso.get()
                            .load("https://food.example/".concat(info.contactImg))
                            .into(ContactUsActivity.this.contactImageView, null);
                }

            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_contact_us;
    }
}
