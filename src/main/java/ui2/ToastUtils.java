/*
 * Android helpers that map small integer codes to permission names and check whether those
 * permissions are granted, show a toast from any thread, and resolve a color resource. Toasts are
 * always made with the application context, and a toast requested off the main thread is posted to
 * the main looper.
 */
package ui2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public abstract class ToastUtils {
  public static final String getPermissionName(Context context, int permissionCode) {
    Intrinsics.checkNotNullParameter(context, "<this>");
    // Codes 1 to 19 each map to one permission, read from the innermost branch outward: 1 is
    // READ_EXTERNAL_STORAGE, 3 is CAMERA and 19 is POST_NOTIFICATIONS. Any other code, including 0
    // or a negative one, returns an empty string.
    return permissionCode != 1
            ? permissionCode != 2
            ? permissionCode != 3
            ? permissionCode != 4
            ? permissionCode != 5
            ? permissionCode != 6
            ? permissionCode != 7
            ? permissionCode != 8
            ? permissionCode != 9
            ? permissionCode != 10
            ? permissionCode != 11
            ? permissionCode != 12
            ? permissionCode != 13
            ? permissionCode != 14
            ? permissionCode != 15
            ? permissionCode != 16
            ? permissionCode != 17
            ? permissionCode != 18
            ? permissionCode != 19 ? "" : "android.permission.POST_NOTIFICATIONS"
            : "android.permission.BLUETOOTH_SCAN"
            : "android.permission.BLUETOOTH_CONNECT"
            : "android.permission.BLUETOOTH"
            : "android.permission.ACCESS_FINE_LOCATION"
            : "android.permission.READ_PHONE_STATE"
            : "android.permission.READ_SMS"
            : "android.permission.GET_ACCOUNTS"
            : "android.permission.WRITE_CALL_LOG"
            : "android.permission.READ_CALL_LOG"
            : "android.permission.CALL_PHONE"
            : "android.permission.WRITE_CALENDAR"
            : "android.permission.READ_CALENDAR"
            : "android.permission.WRITE_CONTACTS"
            : "android.permission.READ_CONTACTS"
            : "android.permission.RECORD_AUDIO"
            : "android.permission.CAMERA"
            : "android.permission.WRITE_EXTERNAL_STORAGE"
            : "android.permission.READ_EXTERNAL_STORAGE";
  }

  public static final boolean isPermissionGranted(Context context, int permissionCode) {
    Intrinsics.checkNotNullParameter(context, "<this>");
    // True only when the platform reports PERMISSION_GRANTED for the mapped name.
    return ContextCompat.checkSelfPermission(context, getPermissionName(context, permissionCode)) == PackageManager.PERMISSION_GRANTED;
  }

  public static void showToast$default(
          Context context, String msg, int duration, int mask, Object unused) {
    // A set 2 bit in mask means duration was left out, so LENGTH_SHORT is used: mask 2 gives a
    // short toast, and mask 0 keeps the given duration.
    showToast(context, msg, (mask & 2) != 0 ? Toast.LENGTH_SHORT : duration);
  }

  public static final void showToast(Context context, String msg, int duration) {
    Intrinsics.checkNotNullParameter(context, "<this>");
    Intrinsics.checkNotNullParameter(msg, "msg");
    // Only exceptions thrown while making or posting the toast are swallowed here; one thrown from
    // the posted lambda happens later on the main thread, outside this try.
    try {
      // A toast needs a looper thread, so other threads hand the work to the main looper.
      if (isMainThread()) {
          Toast.makeText(context.getApplicationContext(), msg, duration).show();
      } else {
          new Handler(Looper.getMainLooper())
                  .post(() -> {
            Toast.makeText(context.getApplicationContext(), msg, duration).show();
          });
      }
    } catch (Exception ignored) {
    }
  }

  public static final boolean isMainThread() {
    // Looper.myLooper is null on a thread without a looper, and null compares unequal, so such a
    // thread counts as not main.
    return Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper());
  }

  public static final int checkPermission(Context context, int colorRes) {
    // Returns the resolved color for colorRes, or 0 when context is null.
    return context != null ? ContextCompat.getColor(context, colorRes) : 0;
  }
}
