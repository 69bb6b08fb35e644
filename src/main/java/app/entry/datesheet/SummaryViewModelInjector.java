/*
 * Supplies the value for the summary sheet's lazy viewModel. On invoke, it resolves a
 * RecordViewModel from the root scope of the Koin instance that KoinExtensions.getKoin returns for
 * the sheet, using the stored parameters function.
 */
package app.entry.datesheet;

import android.content.ComponentCallbacks;

import app.history.RecordViewModel;
import org.koin.core.qualifier.Qualifier;
import koin.KoinExtensions;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

// Lazily resolves the RecordViewModel from Koin for the summary sheet.
public final class SummaryViewModelInjector extends Lambda implements Function0 {
    final ComponentCallbacks callbacks;
    final Function0 parameters;

    public SummaryViewModelInjector(final ComponentCallbacks callbacks, final Qualifier qualifier, final Function0 parameters) {
        super(0);
        this.callbacks = callbacks;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        // Both sheets resolve the same type this way, so whether they share one instance depends
        // on how RecordViewModel is declared in Koin.
        return KoinExtensions.getKoin(callbacks).getRootScope().get(Reflection.getOrCreateKotlinClass(RecordViewModel.class), null, parameters);
    }
}
