/*
 * Sets up the process on start. onCreate records the application in a static field, lets AppCompat
 * load vector drawables from resources, initialises Firebase and starts Koin with INFO-level
 * Android logging, the application context and the app and data modules. The static getInstance
 * returns that field, which is null before onCreate; Companion.getApplication returns it too but
 * throws while it is still null.
 */
package sol.myscanner;

import androidx.appcompat.app.AppCompatDelegate;

import org.koin.core.KoinApplication;

import org.koin.core.context.GlobalContext;
import org.koin.core.context.GlobalContextKt;

import org.koin.core.logger.Level;
import org.koin.core.module.Module;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import com.google.firebase.FirebaseApp;

import android.app.Application;

import ud.AppModule;
import ud.DataModule;

import org.koin.android.ext.koin.KoinExtKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MyApplication extends Application {
    public static final Companion companion = new Companion(null);
    private static MyApplication instance;

    public static final MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so the instance is available to anything reached later in this method.
        instance = this;
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        FirebaseApp.initializeApp(this.getApplicationContext());
        // Configures the Koin application with the Android context and the app's modules
        final class KoinConfiguration extends Lambda implements Function1 {
            /**
             * Run by startKoin on the KoinApplication it creates; the modules listed here are
             * loaded into it.
             */
            public final void configure(KoinApplication koinApplication) {
                Intrinsics.checkNotNullParameter(koinApplication,"$this$startKoin");
                KoinExtKt.androidLogger(koinApplication, Level.INFO);
                KoinExtKt.androidContext(koinApplication, MyApplication.this);
                koinApplication.modules(CollectionsKt.listOf(
                        new Module[]{
                                AppModule.getAppModule()
                                ,
                                DataModule.getDataModule()
                        }
                ));
            }

            @Override
            public Object invoke(Object koinApplication) {
                // Adapts the Function1 call that startKoin makes to configure.
                this.configure((KoinApplication) koinApplication);
                return Unit.INSTANCE;
            }

            KoinConfiguration() {
                super(1);
            }
        }
        // A Koin left by an earlier Application in this process (each Robolectric test makes one) is stopped first.
        if (GlobalContext.getOrNull() != null) GlobalContextKt.stopKoin();
        // startKoin runs KoinConfiguration.configure and makes the result the global Koin.
        GlobalContextKt.startKoin(new KoinConfiguration());
    }


    public static final class Companion {
        public final MyApplication getApplication() {
            MyApplication application = MyApplication.getInstance();
            if (application != null) {
                return application;
            }
            // This call always throws, so the return below is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("context");
            return null;
        }

        /** The name AppPreferences reads it under. */
        public final MyApplication getInstance() {
            return getApplication();
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultconstructormarker) {
            this();
        }
    }
}
