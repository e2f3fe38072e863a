package app.network;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.jalvitix.apponlease.models.Address;
import com.jalvitix.apponlease.models.User;

import java.util.ArrayList;
import java.util.List;

import app.base.progress.ProgressView;
import app.util.AddressListTypeToken;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the ApiService for each request and reads what the app keeps in its preferences.
 */
public class ApiClient {

    /**
     * The server every request goes to: the system property apponlease.api.url, else the stub
     * server's default address.
     */
    public static String baseUrl = System.getProperty("apponlease.api.url", "http://localhost:8080/");

    /**
     * Shows the given progress view (none when null) and returns a service whose bodies are plain
     * strings; its callbacks run on the main thread, since they update views.
     */
    public static ApiService getApiService(ProgressView progressView) {
        if (progressView != null) {
            progressView.showProgress();
        }
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new LoadingInterceptor(progressView))
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .client(client)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(ApiService.class);
    }

    /**
     * The saved addresses, newest first; an empty list when none are saved.
     */
    public static List<Address> getSavedAddresses(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_app_app_on_lease", Context.MODE_PRIVATE);
        String json = preferences.getString("pref_app_app_on_lease_address", null);
        if (json == null) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(json, new AddressListTypeToken().getType());
    }

    /**
     * The user saved at login, or an empty User when nobody has logged in.
     */
    public static User getUser(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pref_app_app_on_lease", Context.MODE_PRIVATE);
        String json = preferences.getString("pref_app_app_on_lease_user", null);
        if (json == null) {
            return new User();
        }
        return new Gson().fromJson(json, User.class);
    }

    /**
     * Opens the dialer with the given number filled in.
     */
    public static void dial(Activity activity, String number) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }
}
