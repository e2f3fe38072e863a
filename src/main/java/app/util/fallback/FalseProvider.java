/*
 * A no-argument Kotlin function whose invoke always returns false; INSTANCE lets callers share one
 * object.
 */
package app.util.fallback;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FalseProvider extends Lambda<Boolean> implements Function0<Boolean> {

    public static final FalseProvider INSTANCE = new FalseProvider();

    public FalseProvider() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        return false;
    }
}
