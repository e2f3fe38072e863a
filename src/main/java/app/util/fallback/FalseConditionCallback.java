package app.util.fallback;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import l.q.v.c;

public final class FalseConditionCallback implements c.b {
    /**
     * The provider argument is ignored.
     */
    public FalseConditionCallback(Function0 provider) {}

    @Override
    public final boolean a() {
        // Always false, whatever provider was passed.
        Boolean invoked = Boolean.FALSE;
        Intrinsics.checkExpressionValueIsNotNull(invoked, "invoke(...)");
        return invoked;
    }
}
