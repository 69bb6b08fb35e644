/*
 * A zero-argument Kotlin function whose every call reaches the Koin instance through the stored
 * component and asks its root scope for a HistoryViewModel. It forwards the parameter supplier
 * unchanged and keeps no cached result of its own.
 */
package sol.myscanner.ui.activities;

import android.content.ComponentCallbacks;

import app.history.HistoryViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;

/**
 * Resolves HistoryViewModel through Koin for the given component on first use of the lazy. The
 * qualifier is not stored, and lookup passes null for it.
 */
public final class HistoryViewModelLazy extends Lambda implements Function0 {
    final ComponentCallbacks callbacks;
    final Function0 parameters;

    public HistoryViewModelLazy(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
        // Lambda's constructor takes the function's arity, 0 here to match Function0.
        super(0);
        this.callbacks = componentCallbacks;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        return org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(this.callbacks).getRootScope().get(Reflection.getOrCreateKotlinClass(HistoryViewModel.class), null, this.parameters);
    }
}
