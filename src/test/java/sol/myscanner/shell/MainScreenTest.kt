/*
 * Drives the main menu screen under Robolectric against the stub Billing and Ads libraries,
 * covering the tabs, navigation, the back-key rate dialog, ads and the Remove ads purchase. Posted
 * main-thread work runs only when idle advances the main looper's clock, so each step that posts
 * work is followed by an idle before its assertions. Every test begins through start, which also
 * idles 300 ms so the screen's startup work has run. Ad loads are measured as a rise in
 * AdRequest's counter, since that counter is shared by the whole process. After each test the
 * database holder is closed and emptied so the next test does not reuse it.
 */
package sol.myscanner.shell

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import app.scanner.AppUtils
import app.scanner.AppPreferences
import app.scanner.ConsentManager
import app.ui.fragments.CreateFragment
import app.ui.fragments.HistoryFragment
import com.android.billingclient.api.BillingClient
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import sol.myscanner.R
import sol.myscanner.db.AppDatabase
import sol.myscanner.ui.activities.MenuActivity
import sol.myscanner.ui.activities.ScanCodeActivity
import sol.myscanner.ui.activities.SettingsActivity
import java.time.Duration

/** The main screen: tabs, Scan, options menu, back key with the rate dialog, consent, ads and Remove ads. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun closeDatabase() {
        // The held database is closed and then the holder is emptied, so no test inherits the last
        // test's instance. When nothing is held, the safe call skips close.
        AppDatabase.getInstance()?.close()
        AppDatabase.setInstance(null)
    }

    /**
     * Runs the main-looper tasks that fall due within ms of clock time. With 0, only tasks that
     * are already due run, which is enough for clicks that post a fragment swap.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * setup takes the screen through create, start, resume and first layout. Passing an intent
     * starts the screen the way a finished screen asked to be started again.
     */
    private fun start(intent: android.content.Intent? = null): MenuActivity =
        Robolectric.buildActivity(MenuActivity::class.java, intent).setup().get().also { idle(300) }

    /**
     * Checks the fragment type and that only the chosen tab's label and icon carry tabActive. For
     * example, create=false expects a HistoryFragment with historyLabel and historyIcon on and the
     * create pair off. The !! fails the test when an icon has no tint list.
     */
    private fun assertTab(a: MenuActivity, create: Boolean) {
        val b = a.binding
        val fragment = a.supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        assertTrue(if (create) fragment is CreateFragment else fragment is HistoryFragment)
        // The colours are resolved against the activity, so they are the same values the screen
        // drew with.
        val (on, off) = listOf(R.color.tabActive, R.color.tabInactive).map { ContextCompat.getColor(a, it) }
        assertEquals(if (create) on else off, b.createLabel.currentTextColor)
        assertEquals(if (create) off else on, b.historyLabel.currentTextColor)
        assertEquals(if (create) on else off, ImageViewCompat.getImageTintList(b.createIcon)!!.defaultColor)
        assertEquals(if (create) off else on, ImageViewCompat.getImageTintList(b.historyIcon)!!.defaultColor)
    }

    private fun menuItem(a: MenuActivity, id: Int) = a.findViewById<Toolbar>(R.id.toolbarLayout)!!.menu.findItem(id)

    private fun rateDialog(a: MenuActivity): AlertDialog {
        a.onBackPressed()
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun startsOnCreateTabAfterConsentAndRequestsAds() {
        // Read before start, because earlier tests have already raised the counter.
        val requests = AdRequest.getRequestCount()
        val a = start()
        assertTab(a, create = true)
        assertTrue(MobileAds.isInitialized())
        // Only a rise is required, so any number of startup ad loads passes.
        assertTrue(AdRequest.getRequestCount() > requests)
    }

    @Test
    fun historyThenCreateTabSwapFragmentsAndTints() {
        val a = start()
        a.binding.historyTab.performClick()
        idle()
        assertTab(a, create = false)
        a.binding.createTab.performClick()
        idle()
        assertTab(a, create = true)
    }

    @Test
    fun scanButtonAndSettingsItemOpenTheirScreens() {
        val a = start()
        a.binding.scanButton.performClick()
        // nextStartedActivity removes the intent it returns, so the check below sees only the
        // Settings launch.
        assertEquals(ScanCodeActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        a.onOptionsItemSelected(menuItem(a, R.id.actionSettings))
        assertEquals(SettingsActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun backShowsRateDialogAndNeverIsStored() {
        val a = start()
        val dialog = rateDialog(a)
        assertEquals(a.getString(R.string.rateDialogPositive), dialog.getButton(DialogInterface.BUTTON_POSITIVE).text)
        assertEquals(a.getString(R.string.rateDialogNeutral), dialog.getButton(DialogInterface.BUTTON_NEUTRAL).text)
        // No purchase exists yet, so the dialog still shows its ad slot.
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.ad_view)!!.visibility)
        // The negative button is Never. Its label is checked, then clicking it must store the
        // choice and finish the screen.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).apply { assertEquals(a.getString(R.string.rateDialogNegative), text) }.performClick()
        idle()
        // A new AppPreferences reads the flag, which proves the choice was stored and not only
        // held in memory.
        assertTrue(AppPreferences(app).isRateDialogNeverShow)
        assertTrue(a.isFinishing)
    }

    @Test
    fun afterNeverTwoQuickBacksExitAndSlowOnesDoNot() {
        // The flag is stored before start, so the first back press skips the dialog and shows the
        // exit toast instead.
        AppPreferences(app).isRateDialogNeverShow = true
        val a = start()
        a.onBackPressed()
        assertEquals(a.getString(R.string.pressBackAgainToExit), ShadowToast.getTextOfLatestToast())
        // The 2.1 s wait lets the first press's exit window lapse, so the second press only
        // re-arms it and the immediate third press exits.
        idle(2100)
        a.onBackPressed()
        assertFalse(a.isFinishing)
        a.onBackPressed()
        assertTrue(a.isFinishing)
    }

    @Test
    fun removeAdsStaysUnpaidUntilAPurchaseHidesItAndStopsAds() {
        val a = start()
        // The stub store has no products and cancels any flow, so after this the item stays
        // visible and ads remain allowed.
        a.onOptionsItemSelected(menuItem(a, R.id.actionRemoveAds))
        idle()
        assertTrue(menuItem(a, R.id.actionRemoveAds).isVisible)
        assertTrue(AppUtils.canShowAds(AppPreferences(app), ConsentManager.companion.getOrCreate(app)))

        // This calls the last built client's listener synchronously, so the screen has already
        // finished by the next line.
        BillingClient.completeTestPurchase("test-token")
        assertTrue(a.isFinishing)
        // The count is taken after the purchase, so the restarted screen must make no new ad
        // request.
        val requests = AdRequest.getRequestCount()
        // The screen is restarted with the intent the finished screen launched.
        val b = start(shadowOf(a).nextStartedActivity)
        assertFalse(menuItem(b, R.id.actionRemoveAds).isVisible)
        assertEquals(View.GONE, rateDialog(b).findViewById<View>(R.id.ad_view)!!.visibility)
        assertEquals(requests, AdRequest.getRequestCount())
    }
}
