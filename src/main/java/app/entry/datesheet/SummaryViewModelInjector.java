package app.entry.datesheet;

import android.content.ComponentCallbacks;

import app.history.RecordViewModel;
import jd.Qualifier;
import koin.KoinExtensions;
import xb.Function0;

import yb.Lambda;
import yb.Reflection;

// Lazily resolves the RecordViewModel from Koin for the summary sheet.
public final class SummaryViewModelInjector extends Lambda implements Function0 {
    /**
     * The component whose Koin scope the view model is looked up in.
     */
    final ComponentCallbacks callbacks;
    final Function0 parameters;

    public SummaryViewModelInjector(final ComponentCallbacks callbacks, final Qualifier qualifier, final Function0 parameters) {
        super(0);
        this.callbacks = callbacks;
        this.parameters = parameters;
    }

    /**
     * Looks up RecordViewModel with no qualifier and the stored parameters. The summary sheet
     * passes null parameters.
     */
    @Override
    public final Object invoke() {
        ComponentCallbacks callbacks = this.callbacks;
        Function0 parameters = this.parameters;
        return KoinExtensions.koinScope(callbacks).c().e(Reflection.b(RecordViewModel.class), null, parameters);
    }
}
