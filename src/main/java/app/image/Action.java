/*
 * One image load bound to a target held only weakly, so a pending load does not keep that target
 * alive. Subclasses supply complete and error to deliver a bitmap or a failure. cancel only raises
 * the cancelled flag, and getTarget yields null once the target is gone.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public abstract class Action<T> {

    /**
     * A weak reference that also carries the action that created it, so whoever holds the
     * reference can still reach that action after the target is cleared.
     */
    public static class TargetReference<M> extends WeakReference<M>{
        public final Action action;

        public TargetReference(Action action, M target, ReferenceQueue<? super M> referenceQueue) {
            super(target, referenceQueue);
            this.action = action;
        }
    }

    public final Picasso picasso;
    public final Request request;
    public final WeakReference<T> target;
    public final boolean noFade;
    public final int memoryPolicy;
    public final int networkPolicy;
    public final int resourceId;
    public final Drawable errorDrawable;
    public final String key;
    public final Object tag;

    public boolean willReplay;
    public boolean cancelled;

    public Action(Picasso picasso, T target, Request request, int memoryPolicy, int networkPolicy, int resourceId, Drawable errorDrawable, String key, Object tag, boolean noFade) {
        this.picasso = picasso;
        this.request = request;
        // The target is held weakly, on no reference queue. A null target gives a null reference
        // rather than an empty one.
        this.target = (target == null) ? null : new TargetReference<T>(this, target, null);
        this.memoryPolicy = memoryPolicy;
        this.networkPolicy = networkPolicy;
        this.noFade = noFade;
        this.resourceId = resourceId;
        this.errorDrawable = errorDrawable;
        this.key = key;
        // Without a caller tag the action tags itself, so tag is never null.
        this.tag = tag != null ? tag : this;
    }

    public abstract void complete(Bitmap result, Picasso.LoadedFrom from);

    public abstract void error(Exception cause);

    public void cancel() {
        cancelled = true;
    }

    /**
     * Null both when no target was given and when the target has since been reclaimed.
     */
    public T getTarget() {
        return target == null ? null : target.get();
    }
}
