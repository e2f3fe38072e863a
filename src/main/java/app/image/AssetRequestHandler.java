/*
 * Serves requests for file URIs under android_asset by opening the named asset as an okio Source
 * marked as read from disk. The AssetManager is fetched from the context on the first load.
 */
package app.image;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.IOException;

import okio.Okio;
import okio.Source;

public class AssetRequestHandler extends RequestHandler {
    public final Context context;

    public AssetRequestHandler(Context context) {
        this.context = context;
    }

    @Override public boolean canHandleRequest(Request data) {
        Uri uri = data.uri;
        return ("file".equals(uri.getScheme())
                && !uri.getPathSegments().isEmpty()
                && "android_asset".equals(uri.getPathSegments().get(0)));
    }

    @Override
    public Result load(Request request, int networkPolicy) throws IOException {
        // Re-checking inside the lock keeps concurrent first loads from each fetching the manager.
        if (assets == null) {
            synchronized (lock) {
                if (assets == null) {
                    this.assets = context.getAssets();
                }
            }
        }
        Picasso.LoadedFrom from = Picasso.LoadedFrom.DISK;
        // 22 is the length of the "file:///android_asset/" prefix
        Source source =
                Okio.source(assets.open(request.uri.toString().substring(22)));
        return new Result(source, from);
    }

    public final Object lock = new Object();
    public AssetManager assets;
}
