/*
 * Carries what is needed to obtain a view model: its class, the lifecycle owner, and optional
 * factory and extras providers, each exposed through a getter. Both constructors accept a
 * qualifier, but it is never stored.
 */
package viewmodel;

import androidx.lifecycle.LifecycleOwner;

import kotlin.reflect.KClass;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ScanViewModelHolder {
    private final Function0 extrasProvider;
    private final Function0 factory;
    private final LifecycleOwner owner;
    private final KClass viewModelClass;

    /**
     * clazz and owner must be non-null, while factory and extrasProvider may be null and are kept
     * as given.
     */
    public ScanViewModelHolder(KClass clazz, LifecycleOwner owner, org.koin.core.qualifier.Qualifier qualifier, Function0 factory, Function0 extrasProvider) {
        Intrinsics.checkParameterIsNotNull(clazz, "clazz");
        Intrinsics.checkParameterIsNotNull(owner, "owner");
        this.viewModelClass = clazz;
        this.owner = owner;
        this.factory = factory;
        this.extrasProvider = extrasProvider;
    }

    /**
     * Bits 1 and 2 of mask are not read, so clazz and owner always pass through unchanged.
     */
    public ScanViewModelHolder(KClass kClass, LifecycleOwner owner, org.koin.core.qualifier.Qualifier qualifier, Function0 factory, Function0 extrasProvider, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Each set bit in mask replaces one argument with null: 4 the qualifier, 8 the factory,
        // 16 the extras provider. For example, mask 24 nulls both factory and extrasProvider.
        this(kClass, owner, (mask & 4) != 0 ? null : qualifier, (mask & 8) != 0 ? null : factory, (mask & 16) != 0 ? null : extrasProvider);
    }

    public final KClass getViewModelClass$barcode_scanner_release() {
        return this.viewModelClass;
    }

    public final Function0 getFactory$barcode_scanner_release() {
        return this.factory;
    }

    public final LifecycleOwner getOwner$barcode_scanner_release() {
        return this.owner;
    }

    public final Function0 getExtrasProvider$barcode_scanner_release() {
        return this.extrasProvider;
    }

    // The qualifier argument is not kept, so this is always null.
    public final org.koin.core.qualifier.Qualifier getQualifier$barcode_scanner_release() {
        return null;
    }
}
