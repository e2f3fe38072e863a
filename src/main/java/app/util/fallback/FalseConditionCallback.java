/*
 * A navigate-up fallback that always returns false; the function passed to the constructor is not
 * kept.
 */
package app.util.fallback;

import kotlin.jvm.functions.Function0;

import androidx.navigation.ui.AppBarConfiguration;

public final class FalseConditionCallback implements AppBarConfiguration.OnNavigateUpListener {
    public FalseConditionCallback(Function0 provider) {}

    @Override
    public final boolean onNavigateUp() {
        return false;
    }
}
