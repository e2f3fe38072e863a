/*
 * Shows the about-us text. It sets the toolbar title, requests the about-us content from the API
 * service and appends the description of every object in the returned JSON list to one text view,
 * in response order.
 */
package com.jalvitix.apponlease.ui.aboutus;

import android.widget.TextView;

import app.network.ApiCallback;
import app.network.ApiClient;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.jalvitix.apponlease.R;
import com.jalvitix.apponlease.ui.base.ToolbarActivity;

import java.lang.reflect.Type;
import java.util.List;

public final class AboutUsActivity extends ToolbarActivity {
    @Override
    public final int getLayoutResId() {
        return R.layout.activity_about_us;
    }

    @Override
    public final void setupContent() {
        String title = getString(R.string.title_about_us);
        setToolbarTitle(title);
        final TextView textView = findViewById(R.id.tvDescription);
        // The request runs asynchronously through enqueue, and the text view is filled only when
        // the callback reports success, so it stays empty until then.
        ApiClient.getApiService(this).getAboutUs("146", "92").enqueue(new ApiCallback(this) {
            @Override
            public void onSuccess(String body) {
                // The response is parsed leniently as a list of JSON objects
                Type type = new ResponseListType().getType();
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.setLenient();

                List<JsonObject> result = gsonBuilder.create().fromJson(body, type);
                for (JsonObject jsonObject : result) {
                    // Each object needs a "discription" member; Gson's get returns null for a
                    // missing key, so getAsString would then throw.
                    String description = jsonObject.get("discription").getAsString();

                    // append rather than setText, so the descriptions of several objects are
                    // joined with no separator between them.
                    textView.append(description);
                }
            }
        });
    }
}
