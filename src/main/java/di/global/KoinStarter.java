/*
 * Creates a Koin application, registers it in GlobalKoinContext, applies the caller's declaration
 * to it and then creates its eager instances. Registration comes first, so a second call throws
 * before its declaration runs.
 */
package di.global;

import org.koin.core.KoinApplication;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

// Creates, registers and configures the global Koin application.
public abstract class KoinStarter {

    public static final KoinApplication startKoin(Function1 appDeclaration) {
        Intrinsics.checkParameterIsNotNull(appDeclaration, "appDeclaration");
        final KoinApplication koinApplication = KoinApplication.Companion.create();

        GlobalKoinContext.start(koinApplication);
        appDeclaration.invoke(koinApplication);
        koinApplication.createEagerInstances();
        return koinApplication;
    }

}
