/*
 * Helpers for subclasses: showing and hiding the loading dialog through AppUtils, short toasts,
 * and starting activities. Every helper that needs a context uses requireContext, so calling one
 * while the fragment is not attached throws IllegalStateException.
 */
package app.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.scanner.AppUtils
import app.scanner.ScanConstants

/**
 * The app's base fragment: the loading dialog, toasts and opening screens, as ui.BaseActivity
 * offers them to activities.
 */
abstract class BaseFragment : Fragment() {

    // Shows the loading dialog with the given text.
    fun showStringRes(@StringRes text: Int) {
        AppUtils.showMessage(requireContext(), text)
    }

    fun hideProgress() {
        AppUtils.dismissDialog()
    }

    fun showMessage(msg: String?) {
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Starts an explicit intent for the given class with no extras.
     */
    fun openActivity(activityName: Class<*>) {
        startActivity(Intent(requireContext(), activityName))
    }

    // The bundle travels under ScanConstants' bundleKey, where the opened screen reads it.
    fun openActivityWithBundle(activityName: Class<*>, bundle: Bundle) {
        startActivity(Intent(requireContext(), activityName).putExtra(ScanConstants.bundleKey, bundle))
    }
}
