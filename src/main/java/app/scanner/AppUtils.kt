/*
 * Groups app-wide helpers in a companion object, so they are called without an instance. Each
 * format function returns a new SimpleDateFormat, so callers never share one. The loading dialog
 * is the only state: one at most is tracked, and showMessage replaces any earlier one.
 */
package app.scanner

import android.app.AlertDialog
import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The date and time formats the event sheet and the view models share, the loading dialog, the
 * saved image's name and shared URI, and the one gate that says whether ads may be requested.
 */
class AppUtils {
    companion object {
        private var loadingDialog: AlertDialog? = null

        /** iCalendar's date-time stamp; parsing ignores a trailing "Z". */
        fun dateFormat() = SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.US)

        fun timeFormat() = SimpleDateFormat("HH:mm", Locale.US)

        /** Reads the sheet's date text followed by its time text; the time's fields win. */
        fun dateTimeFormat() = SimpleDateFormat("yyyyMMdd'T'HHmmss HH:mm", Locale.US)

        /**
         * The Z is a quoted literal: formatting appends it but does not switch the formatter to
         * UTC.
         */
        fun utcDateTimeFormat() = SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US)

        /** Ads are requested only while "remove ads" is not purchased and consent allows it. */
        @JvmStatic
        fun canShowAds(preferences: AppPreferences, consentManager: ConsentManager): Boolean =
            !preferences.isAddRemovePurchased && consentManager.canRequestAds()

        fun showMessage(context: Context, text: Int) {
            // Dismissing first keeps only one dialog tracked, so an earlier one cannot stay on
            // screen with no reference to it.
            dismissDialog()
            // The dialog cannot be cancelled by the user and stays until dismissDialog runs.
            loadingDialog = AlertDialog.Builder(context).setMessage(text).setCancelable(false).show()
        }

        fun dismissDialog() {
            // The dialog is dismissed only if it is still showing; the reference is cleared either
            // way.
            loadingDialog?.takeIf { it.isShowing }?.dismiss()
            loadingDialog = null
        }

        /**
         * The name holds the current time in milliseconds, so two calls within one millisecond
         * return the same name.
         */
        fun fileName() = "QR_${System.currentTimeMillis()}.png"

        /**
         * The authority is the package name plus ".fileprovider", which must match a declared
         * FileProvider. getUriForFile throws IllegalArgumentException for a file outside that
         * provider's configured paths.
         */
        fun getFileUri(context: Context, file: File): Uri =
            FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
    }
}
