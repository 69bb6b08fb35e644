/*
 * Keeps the Google User Messaging Platform consent state in one process-wide instance. Callers get
 * that instance through companion.getOrCreate, which builds it on first use and then keeps
 * returning the stored one. gatherConsent first refreshes the consent information for an Activity.
 * When the refresh succeeds, it loads and shows the consent form if the platform says one is
 * required. On every path the listener's onComplete receives the resulting FormError, or null when
 * there was none. canRequestAds then reads the consent state that was gathered.
 */
package app.scanner;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ConsentManager {
    private final ConsentInformation consentInformation;

    public static final class Companion {
        private Companion() {

        }

        /**
         * Double-checked locking: the first read of the volatile field skips the lock once an
         * instance exists, and the second check inside synchronized stops two threads from each
         * creating one. A Context passed after the instance exists has no effect.
         */
        public final ConsentManager getOrCreate(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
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

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    private ConsentManager(Context context) {
        super();
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(context);
        Intrinsics.checkNotNullExpressionValue(consentInformation, "getConsentInformation(...)");
        this.consentInformation = consentInformation;
    }

    public ConsentManager(Context context, DefaultConstructorMarker marker) {
        this(context);
    }

    public final void gatherConsent(final Activity activity, final ConsentGatheringListener consentGatheringListener) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(consentGatheringListener, "onConsentGatheringCompleteListener");
        ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(activity).build();
        // Both callbacks below end in onComplete, so each call reports back once, whether the
        // update fails, the form fails, or neither does.
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().setConsentDebugSettings(debugSettings).build();
        // After the consent information is updated, load and show the consent form if one is required.
        this.consentInformation.requestConsentInfoUpdate(activity, params,
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, formError -> consentGatheringListener.onComplete(formError)),
                formError -> consentGatheringListener.onComplete(formError));
    }

    /**
     * Whether the app can request ads.
     */
    public final boolean canRequestAds() {
        return this.consentInformation.canRequestAds();
    }

    public static final ConsentManager getInstance() {
        return instance;
    }

    public static final void setInstance(ConsentManager consentManager) {
        instance = consentManager;
    }

    /**
     * volatile makes an instance published by one thread visible to the unsynchronized first check
     * in getOrCreate on other threads.
     */
    private static volatile ConsentManager instance;

    public static final Companion companion = new Companion(null);

    public interface ConsentGatheringListener {
        void onComplete(FormError formError);
    }
}
