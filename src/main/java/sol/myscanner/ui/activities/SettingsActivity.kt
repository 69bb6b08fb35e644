/*
 * Shows the app's settings screen: the activity sets up the toolbar and hosts a preference
 * fragment filled from an XML resource. On each resume, the fragment writes the installed version
 * into a summary and wires the theme, contact, more-apps, rate and privacy preferences to
 * handlers. These handlers live in the fragment's companion, take the fragment explicitly, forward
 * to its private methods and return true. A theme change sets the AppCompat night mode, applies it
 * to the current activity at once and stores the chosen index through ThemePreferences. The link
 * items open external pages with ACTION_VIEW and show a toast when that fails.
 */
package sol.myscanner.ui.activities

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import app.scanner.ExceptionLogger
import app.scanner.ThemePreferences
import app.ui.binding.FramePanelBinding
import app.extensions.setupToolbar
import sol.myscanner.R
import ui.BaseBindingActivity

/**
 * Represents the settings activity where the user can change the app's settings.
 */
class SettingsActivity : BaseBindingActivity<FramePanelBinding>() {

    override fun inflateBinding() = FramePanelBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(binding.header.toolbar, binding.header.toolbarTitle, R.string.settingsTitle, R.color.toolbarColor)
        // The fragment is added only on first creation. After a configuration change, the fragment
        // manager restores the existing fragment, so adding it again would stack a second copy
        // over the first.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.frame, MyPreferenceFragment())
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * Kept as a nested class with a no-argument constructor so the fragment manager can recreate
     * it itself.
     */
    class MyPreferenceFragment : PreferenceFragmentCompat() {

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            addPreferencesFromResource(R.xml.preferences)
        }

        /**
         * Refreshed on every resume; here it serves only as a guard before the version summary is
         * filled.
         */
        private var prefs: SharedPreferences? = null
        override fun onResume() {
            super.onResume()
            prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
            if (prefs != null) {
                try {
                    // The summary shows versionName from the installed package info; if the lookup
                    // throws, the error is logged and the summary keeps its value from the XML.
                    context?.let { ctx ->
                        val packageInfo = ctx.packageManager.getPackageInfo(ctx.packageName, 0)
                        val version = packageInfo.versionName
                        findPreference<Preference>(getString(R.string.prefKeyVersion))?.summary = version.toString()
                    }
                } catch (e: Exception) {
                    ExceptionLogger.logException("MySettingsAct", e)
                }
            }

            // Set up theme preference
            findPreference<ListPreference>(getString(R.string.prefKeyTheme))?.apply {
                // At resume, the summary shows the label of the stored value; the change listener
                // keeps it current after that.
                summary = entry
                // Each resume assigns the listeners again, so a new one replaces the old one
                // rather than adding a second.
                onPreferenceChangeListener = Preference.OnPreferenceChangeListener {
                        preference, newValue -> onThemeChanged(this@MyPreferenceFragment, preference, newValue)
                }
            }

            findPreference<Preference>(getString(R.string.prefKeyContact))?.apply {
                onPreferenceClickListener =
                    Preference.OnPreferenceClickListener { onContactClicked(this@MyPreferenceFragment, it) }
            }

            // Set click listeners for other preferences
            findPreference<Preference>(getString(R.string.prefKeyMoreApps))?.apply {
                onPreferenceClickListener =
                    Preference.OnPreferenceClickListener { onDeveloperClicked(this@MyPreferenceFragment, it) }
            }
            findPreference<Preference>(getString(R.string.prefKeyRate))?.apply {
                onPreferenceClickListener =
                    Preference.OnPreferenceClickListener { onRateClicked(this@MyPreferenceFragment, it) }
            }
            findPreference<Preference>(getString(R.string.prefKeyPrivacy))?.apply {
                onPreferenceClickListener =
                    Preference.OnPreferenceClickListener { onPrivacyClicked(this@MyPreferenceFragment, it) }
            }
        }

        /**
         * The index follows the order of the list's entries: 0 selects day, 1 night and 2
         * follow-system, and any other index does nothing. applyDayNight updates the current
         * activity at once, and the same index is stored through ThemePreferences.
         */
        private fun applyTheme(theme: Int) {
            when(theme) {
                0 -> {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO) // Day mode
                    (requireActivity() as AppCompatActivity).delegate.applyDayNight()
                    ThemePreferences(requireContext()).setTheme(0)
                }
                1 -> {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES) // Night mode
                    (requireActivity() as AppCompatActivity).delegate.applyDayNight()
                    ThemePreferences(requireContext()).setTheme(1)
                }
                2 -> {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) // System mode
                    (requireActivity() as AppCompatActivity).delegate.applyDayNight()
                    ThemePreferences(requireContext()).setTheme(2)
                }
            }
        }

        /**
         * Opens a store search with ACTION_VIEW; if no app can handle it, startActivity throws and
         * a long toast reports the failure.
         */
        private fun openDeveloperPage() {
            try {
                startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/search?q=pub:SampleStudio")))
            } catch (e: Exception) {
                Toast.makeText(context, getString(R.string.openLinkFailedMessage), Toast.LENGTH_LONG).show()
            }
        }
        /**
         * The address comes from a string resource, so it can change without code changes; a
         * missing handler leads to the same failure toast.
         */
        private fun openPrivacyPolicy() {
            try {
                val privacyPolicyUrl = getString(R.string.privacyPolicyUrl)
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(privacyPolicyUrl))
                startActivity(intent)
            } catch (e: Exception) {
                Toast.makeText(context, getString(R.string.openLinkFailedMessage), Toast.LENGTH_LONG).show()
            }
        }
        /**
         * Builds the store listing link from this app's own package name; a detached fragment
         * makes context!! throw, and the catch turns that into the failure toast.
         */
        private fun openAppStorePage() {
            try {
                val packageName = context!!.packageName // Get the package name of the app
                val appStoreUrl = "http://play.google.com/store/apps/details?id=$packageName"
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(appStoreUrl))
                startActivity(intent)
            } catch (e: Exception) {
                Toast.makeText(context, getString(R.string.openLinkFailedMessage), Toast.LENGTH_LONG).show()
            }
        }

        /**
         * Opens an email app with a pre-filled support subject and address.
         */
        private fun sendSupportEmail() {

            // Subject and recipient are prefilled; EXTRA_EMAIL takes a String array, so even a
            // single address is wrapped in one.
            val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:") // Only email apps handle this.
                putExtra(Intent.EXTRA_SUBJECT, "QR-Barcode Scanner: Support")
                putExtra(Intent.EXTRA_EMAIL, arrayOf("support@mail.example"))
            }

            // Check if any email app can handle this intent
            if (emailIntent.resolveActivity(context!!.packageManager) != null) {
                // Starts only when some app resolves the intent; otherwise the tap does nothing
                // and no message is shown.
                startActivity(emailIntent)
            }
        }

        /**
         * Being inside the fragment class, these handlers may call its private methods.
         */
        companion object {

            /**
             * Returning true lets the ListPreference store newValue. For example, a value matching
             * the second entry gives findIndexOfValue 1, so the summary becomes the second label
             * and applyTheme(1) switches to night mode.
             */
            private fun onThemeChanged(fragment: MyPreferenceFragment, preference: Preference, newValue: Any): Boolean {
                if (preference is ListPreference) {
                    val listPreference = preference
                    val newIndex = listPreference.findIndexOfValue(newValue.toString())
                    listPreference.summary = listPreference.entries[newIndex]
                    fragment.applyTheme(newIndex)
                }
                return true
            }

            /**
             * Each click handler returns true, which marks the click as handled so no further
             * default action runs.
             */
            private fun onContactClicked(fragment: MyPreferenceFragment, preference: Preference): Boolean {
                fragment.sendSupportEmail()
                return true
            }

            private fun onDeveloperClicked(fragment: MyPreferenceFragment, preference: Preference): Boolean {
                fragment.openDeveloperPage()
                return true
            }

            private fun onRateClicked(fragment: MyPreferenceFragment, preference: Preference): Boolean {
                fragment.openAppStorePage()
                return true
            }

            private fun onPrivacyClicked(fragment: MyPreferenceFragment, preference: Preference): Boolean {
                fragment.openPrivacyPolicy()
                return true
            }
        }
    }

    companion object {
        private val TAG: String = SettingsActivity::class.java.name
    }
}
