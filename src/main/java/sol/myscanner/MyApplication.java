package sol.myscanner;

import androidx.appcompat.app.AppCompatDelegate;

import di.KoinApplication;

import di.global.KoinStarter;

import hd.Module;

import kb.Unit;

import lb.CollectionsKt;

import q6.SdkInitializer;

import s0.BaseApplication;

import ud.AppModule;
import ud.DataModule;

import app.koin.KoinContextExt;

import xb.Function1;

import yb.DefaultConstructorMarker;
import yb.Intrinsics;
import yb.Lambda;

public final class MyApplication extends BaseApplication {
    public static final Companion companion = new Companion(null);
    /**
     * Written only in onCreate; null before that runs.
     */
    private static MyApplication instance;

    public static final MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before Koin starts, so modules created during startup can reach the instance.
        instance = this;
        AppCompatDelegate.J(true);
        SdkInitializer.q(this.getApplicationContext());
        // Configures the Koin application with the Android context and the app's modules
        final class KoinConfiguration extends Lambda implements Function1 {
            public final void configure(KoinApplication koinApplication) {
                Intrinsics.g(koinApplication,"$this$startKoin");
                KoinContextExt.c(koinApplication,null,1,null);
                // The application object itself is handed to Koin as its Android context.
                KoinContextExt.a(koinApplication, MyApplication.this);
                // Both modules are loaded in one call, AppModule listed first.
                koinApplication.h(CollectionsKt.g(
                        new Module[]{
                                AppModule.a()
                                ,
                                DataModule.a()
                        }
                ));
            }

            @Override
            public Object i(Object o) {
                this.configure((KoinApplication) o);
                return Unit.a;
            }

            KoinConfiguration() {
                super(1);
            }
        }
        // The configuration runs inside startKoin, after the SDK initialisation above.
        KoinStarter.startKoin(new KoinConfiguration());
    }


    public static final class Companion {
        public final MyApplication getApplication() {
            MyApplication application = MyApplication.getInstance();
            if (application != null) {
                return application;
            }
            // Reached only before onCreate has stored the instance. If this call returns, null is
            // returned.
            Intrinsics.u("context");
            return null;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultconstructormarker) {
            this();
        }
    }
}
