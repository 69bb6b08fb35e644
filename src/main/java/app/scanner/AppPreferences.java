/*
 * Stores a few app settings in one SharedPreferences file whose name is the app's name string
 * followed by "Pref": the app language code, the remove-ads purchase flag and the rate-dialog
 * opt-out flag. The file name and keys are fixed once when the class is initialized. Each instance
 * opens the file and a single Editor in its constructor, and the getters and setters then work on
 * those two objects.
 */
package app.scanner;

import android.content.Context;
import android.content.SharedPreferences;

import sol.myscanner.R;

import sol.myscanner.MyApplication;

import kotlin.jvm.internal.Intrinsics;

public final class AppPreferences {
    private SharedPreferences.Editor editor;
    private int mode;
    private SharedPreferences prefs;
    private static final String prefsName;
    private static final String isFirstTimeKey;
    private static final String rateDialogKey;
    private static final String uriKey;
    private static final String langKey;
    private static final String purchasedKey;
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        // Class initialization reads the app name through MyApplication's instance, so this class
        // must not be loaded before that instance returns a usable Context.
        Context ctx = MyApplication.companion.getInstance();
        String appName = ctx.getResources().getString(R.string.app_name);
        prefsName = appName + "Pref";
        isFirstTimeKey = "IsFirstTime";
        rateDialogKey = "IsRateDialogNeverShow";
        uriKey = "KeyPrefUri";
        langKey = "KeyAppLang";
        purchasedKey = "IsAddRemovePurchased";
    }

    public AppPreferences(Context context) {
        Intrinsics.checkNotNullParameter(context, "_context");
        // mode is never assigned, so it stays 0, which is Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, this.mode);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        this.prefs = sharedPreferences;
        // One Editor, created here, serves every setter, so changes queued on it are written
        // together by the next commit.
        SharedPreferences.Editor editorEdit = this.prefs.edit();
        Intrinsics.checkNotNullExpressionValue(editorEdit, "edit(...)");
        this.editor = editorEdit;
    }

    public final String getAppLang() {
        // Returns "0" when no language has been stored.
        String lang = this.prefs.getString(langKey, "0");
        Intrinsics.checkNotNull(lang);
        return lang;
    }

    public final boolean isAddRemovePurchased() {
        return this.prefs.getBoolean(purchasedKey, false);
    }

    public final boolean isRateDialogNeverShow() {
        return this.prefs.getBoolean(rateDialogKey, false);
    }

    public final void setAddRemovePurchased(boolean z) {
        this.editor.putBoolean(purchasedKey, z);
        // commit() writes to disk synchronously on the calling thread before returning.
        this.editor.commit();
    }

    public final void setRateDialogNeverShow(boolean neverShow) {
        this.editor.putBoolean(rateDialogKey, neverShow);
        this.editor.commit();
    }
}
