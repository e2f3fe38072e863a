/*
 * Base for Retrofit callbacks whose body is a raw String. Either way a call ends, it first
 * dismisses the optional ProgressView. A 2xx body then goes to the subclass's onSuccess, while a
 * transport failure or a non-2xx status becomes text for showError. Failures map by exception type
 * to fixed wording. Without a ProgressView, showError shows nothing unless a subclass overrides
 * it.
 */
package app.network;

import android.accounts.NetworkErrorException;

import app.base.progress.ProgressView;

import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.concurrent.TimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public abstract class ApiCallback implements Callback<String> {

    public ProgressView loadingView;

    public ApiCallback(ProgressView loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    public void onFailure(Call<String> call, Throwable error) {
        if (loadingView != null) {
            loadingView.cancel();
        }

        String message = "Something went wrong";
        if (error instanceof NetworkErrorException) {
            message = "Please check your internet connection";

        } else if (error instanceof ParseException) {
            message = "Parsing error! Please try again after some time!!";

        } else if (error instanceof TimeoutException) {
            message = "Connection TimeOut! Please check your internet connection.";

        } else if (error instanceof UnknownHostException) {
            message = "Please check your internet connection and try later";

        } else if (error instanceof Exception) {
            message = error.getMessage();

        }
        showError(message);
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (loadingView != null) {
            loadingView.cancel();
        }

        // A non-2xx reply has no body(); its status is shown as the error instead.
        if (response.isSuccessful()) {
            onSuccess(response.body());
        } else {
            // Retrofit's HttpException message has the form "HTTP 404 Not Found", built from the
            // status code and reason.
            showError(new HttpException(response).getMessage());
        }
    }

    public void showError(String error) {
        if (loadingView != null) {
            loadingView.showError(error);
        }
    }

    public abstract void onSuccess(String response);
}
