/*
 * Builds a ContextWrapper whose resources resolve against a chosen Locale. wrapContext sets the
 * locale on the context's Configuration. On API 25 and later it then derives a new configuration
 * context; on older versions it updates the existing Resources in place. The resulting context is
 * wrapped in a LocaleContextWrapper.
 */
package app.scanner;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class LocaleContextWrapper extends ContextWrapper {
    public static final Factory factory = new Factory(null);

    public static final class Factory {
        private Factory() {
        }

        public final ContextWrapper wrapContext(Context context, Locale locale) {
            Intrinsics.checkNotNullParameter(context, "c");
            Intrinsics.checkNotNullParameter(locale, "localeToSwitchTo");
            Resources resources = context.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
            Configuration configuration = resources.getConfiguration();
            Intrinsics.checkNotNullExpressionValue(configuration, "getConfiguration(...)");
            // From API 24 the locale also becomes the process-wide default LocaleList, so it
            // affects more than the returned context.
            if (Build.VERSION.SDK_INT >= 24) {
                NoOpHelper.noOp();
                LocaleList localeList = LocaleListHelper.toLocaleList(new Locale[]{locale});
                LocaleList.setDefault(localeList);
                configuration.setLocales(localeList);
            } else {
                // Before API 24 only the single legacy locale field exists.
                configuration.locale = locale;
            }
            if (Build.VERSION.SDK_INT >= 25) {
                context = context.createConfigurationContext(configuration);
                Intrinsics.checkNotNullExpressionValue(context, "createConfigurationContext(...)");
            } else {
                // Below API 25 the original Resources are changed in place, so the context passed
                // in also picks up the new locale.
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            }
            return new LocaleContextWrapper(context);
        }

        public Factory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    public LocaleContextWrapper(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "base");
    }
}
