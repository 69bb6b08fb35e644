/*
 * Base activity that applies the saved language when its context attaches and the saved day/night
 * theme on creation, then offers shortcuts for navigation, the app settings screen, toasts,
 * snackbars and simple view updates. attachBaseContext runs before onCreate, so both preferences
 * are in effect before a subclass builds its views.
 */
package ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Locale;

import app.scanner.AppUtils;
import app.scanner.AppPreferences;
import app.scanner.LocaleContextWrapper;
import app.scanner.ThemePreferences;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Theme values map 0 to always light, 1 to always dark and 2 to following the system; any
     * other value returns early without calling applyDayNight.
     */
    private void applyNightMode() {
        int theme = (new ThemePreferences(this)).getTheme();
        if (theme != 0) {
            if (theme != 1) {
                if (theme != 2) {
                    return;
                }
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            }
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        getDelegate().applyDayNight();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        Context updatedContext = newBase;
        if (newBase != null) {
            Locale newLocale;
            // A stored language of "0" keeps the device default locale; any other value is used as
            // a language code, so "fr" gives new Locale("fr").
            if (new AppPreferences(newBase).getAppLang().equals("0")) {
                newLocale = Locale.getDefault();
            } else {
                newLocale = new Locale(new AppPreferences(newBase).getAppLang());
            }
            Intrinsics.checkNotNull(newLocale);
            updatedContext = LocaleContextWrapper.factory.wrapContext(newBase, newLocale);
        }
        super.attachBaseContext(updatedContext);
    }


    public final void dismissDialog() {
        // Dismissal is skipped once the activity is finishing.
        if (!isFinishing()) {
            AppUtils.Companion.dismissDialog();
        }
    }

    public final void openActivity(Class<?> activityName) {
        Intrinsics.checkNotNullParameter(activityName, "activityName");
        startActivity(new Intent(this, activityName));
    }

    public final void openActivityNewTask(Class<?> activityName) {
        Intrinsics.checkNotNullParameter(activityName, "activityName");
        Intent intent = new Intent(this, activityName);
        // These flags start the target in a new task and clear the existing one, so back
        // navigation does not return to earlier screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public final void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Opens this app's system details screen; the result comes back to onActivityResult with
        // request code 101.
        startActivityForResult(intent, 101);
    }

    public final void setTextInput(TextInputEditText textView, String str) {
        Intrinsics.checkNotNullParameter(textView, "textView");
        Intrinsics.checkNotNullParameter(str, "str");
        textView.setText(str);
    }

    public final void showStringRes(int text) {
        AppUtils.Companion.showMessage(this, text);
    }

    public final void showSnackbar(View view, String msg, String actionText) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(msg, "msg");
        Intrinsics.checkNotNullParameter(actionText, "actionText");
        // The snackbar stays for 4000 milliseconds, and its action handler has an empty body, so
        // tapping the action only dismisses it.
        Snackbar snackbar = Snackbar.make(view, msg, 4000).setAction(actionText, actionView -> {
            onSnackbarAction(actionView);
        });
        Intrinsics.checkNotNullExpressionValue(snackbar, "setAction(...)");
        snackbar.show();
    }

    private static final void onSnackbarAction(View view) {
    }

    public final void showToast(String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Night mode is applied after super.onCreate, so the delegate exists when applyDayNight
        // runs.
        super.onCreate(savedInstanceState);
        applyNightMode();
    }


    public final void viewVisible(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.setVisibility(View.VISIBLE);
    }
}
