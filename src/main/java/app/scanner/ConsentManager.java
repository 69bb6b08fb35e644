package app.scanner;

import android.app.Activity;
import android.content.Context;

import yb.Intrinsics;

public final class ConsentManager {
    private final j6.c_2 consentInformation;

    public static final class Companion {
        private Companion() {

        }

        /**
         * Double-checked lazy creation. The unlocked read skips the lock once an instance exists,
         * and only the first caller's context is used to build it.
         */
        public final ConsentManager getOrCreate(Context context) {
            Intrinsics.g(context, "context");
            ConsentManager consentManager = getInstance();
            if (consentManager == null) {
                synchronized(this) {
                    consentManager = getInstance();
                    if (consentManager == null) {
                        consentManager = new ConsentManager(context, null);
                        setInstance(consentManager);
                    }
                }
            }
            return consentManager;
        }

        public Companion(yb.g_2 marker) {
            this();
        }
    }

    private ConsentManager(Context context) {
        super();
        j6.c_2 consentInformation = j6.f_2.a(context);
        Intrinsics.f(consentInformation, "getConsentInformation(...)");
        this.consentInformation = consentInformation;
    }

    public ConsentManager(Context context, yb.g_2 marker) {
        this(context);
    }

    /**
     * Both paths end in onComplete. A failed update passes its error straight through; otherwise
     * the form step runs and reports its own result.
     */
    public final void gatherConsent(final Activity activity, final ConsentGatheringListener consentGatheringListener) {
        Intrinsics.g(activity, "activity");
        Intrinsics.g(consentGatheringListener, "onConsentGatheringCompleteListener");
        j6.a_2 debugSettings = new j6.a_2.a_3(activity).a();
        j6.d_2 params = new j6.d_2.a_2().b(debugSettings).a();
        // After the consent information is updated, load and show the consent form if one is required.
        this.consentInformation.b(activity, params,
                () -> j6.f_2.b(activity, formError -> consentGatheringListener.onComplete(formError)),
                formError -> consentGatheringListener.onComplete(formError));
    }

    /**
     * Whether the app can request ads.
     */
    public final boolean canRequestAds() {
        return this.consentInformation.a();
    }

    public static final ConsentManager getInstance() {
        return instance;
    }

    /**
     * This setter bypasses getOrCreate's lock. Replacing the instance affects every later
     * getInstance and getOrCreate caller.
     */
    public static final void setInstance(ConsentManager consentManager) {
        instance = consentManager;
    }

    /**
     * volatile, so the unlocked first read in getOrCreate sees a fully constructed instance.
     */
    private static volatile ConsentManager instance;

    public static final Companion companion = new Companion(null);

    public interface ConsentGatheringListener {
        void onComplete(j6.e_2 formError);
    }
}
