/*
 * Looks up the Application that Koin's Android setup registers in a scope, by class only, with no
 * qualifier and no parameters. The receiver check runs before the try, so a null scope fails there
 * and is never turned into MissingAndroidContextException.
 */
package wc;

import android.app.Application;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.android.error.MissingAndroidContextException;
import org.koin.core.scope.Scope;

public abstract class ModuleExt {
    public static final Application androidApplication(Scope scope) throws MissingAndroidContextException {
        Intrinsics.checkParameterIsNotNull(scope, "$this$androidApplication");
        try {
            // Any exception while resolving Application from this scope is replaced by
            // MissingAndroidContextException with a hint to call androidContext().
            return scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        } catch (Exception unused) {
            throw new MissingAndroidContextException("Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration.");
        }
    }
}
