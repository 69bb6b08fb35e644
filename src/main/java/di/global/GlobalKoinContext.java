package di.global;

import org.koin.core.KoinApplication;
import org.koin.core.error.KoinAppAlreadyStartedException;

import kotlin.jvm.internal.Intrinsics;

// Holds the one globally started Koin application.
public final class GlobalKoinContext {
    public static final GlobalKoinContext INSTANCE = new GlobalKoinContext();

    /**
     * Set once by start and read by get.
     */
    private static KoinApplication application;

    // Returns the started application, or throws if none was started.
    public static KoinApplication get() {
        KoinApplication app = application;
        if (app == null) {
            throw new IllegalStateException("KoinApplication has not been started");
        }
        return app;
    }

    // Registers the application; a second start is rejected.
    public static final void start(KoinApplication koinApplication) {
        // The catch rethrows every throwable unchanged, so callers receive the
        // KoinAppAlreadyStartedException itself.
        try {
            Intrinsics.checkParameterIsNotNull(koinApplication, "koinApplication");
            // The first registered application is kept. A second call throws and leaves it in
            // place.
            if (application == null) {
                application = koinApplication;
            } else {
                throw new KoinAppAlreadyStartedException(
                        "A Koin Application has already been started"
                );
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private GlobalKoinContext() {}

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
