package wc;

import android.app.Application;

import yb.Intrinsics;
import yb.z_2;

public abstract class b_2 {
    public static final Application androidApplication(ld.a_2 scope) {
        Intrinsics.h(scope, "$this$androidApplication");
        try {
            try {
                // Any exception while resolving Application from this scope is replaced by uc.a_2
                // with a hint to call androidContext().
                Object e2 = scope.e(z_2.b(Application.class), null, null);
                return (Application) e2;
            } catch (Exception unused) {
                throw new uc.a_2("Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration.");
            }
        } catch (Throwable th) {
            throw th;
        }
    }
}
