/*
 * OkHttp interceptor that passes each request down the chain unchanged and returns its response as
 * is, holding a ProgressView given at construction.
 */
package app.network;

import app.base.progress.ProgressView;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class LoadingInterceptor  implements Interceptor {

    public ProgressView loadingView;

    public LoadingInterceptor(ProgressView loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
