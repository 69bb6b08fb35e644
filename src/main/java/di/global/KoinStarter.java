package di.global;

import di.KoinApplication;
import xb.Function1;

import yb.Intrinsics;

// Creates, registers and configures the global Koin application.
public abstract class KoinStarter {

    public static final KoinApplication startKoin(Function1 appDeclaration) {
        Intrinsics.h(appDeclaration, "appDeclaration");
        final KoinApplication koinApplication = KoinApplication.c.a();

        // The application is registered before appDeclaration runs. If one is already registered,
        // this throws and the declaration never runs.
        GlobalKoinContext.start(koinApplication);
        appDeclaration.invoke(koinApplication);
        koinApplication.d();
        return koinApplication;
    }

}
