/*
 * Checks the theme choice in Settings and picking a location on the map, both alone and as started
 * from the Location sheet of the main screen. A theme change sets AppCompat's process-wide default
 * night mode, so each test empties AppCompat's static activity list and resets the mode
 * afterwards. Map taps are real touch events sent to the map fragment's view. The expected
 * coordinates come from the map's own projection of the same screen point, so no fixed coordinates
 * are assumed. Activity results travel through Robolectric's record of the request and
 * receiveResult.
 */
package sol.myscanner.shell

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Point
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.ListPreference
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import app.scanner.ScanConstants
import app.scanner.ThemePreferences
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import sol.myscanner.R
import sol.myscanner.db.AppDatabase
import sol.myscanner.ui.activities.MenuActivity
import sol.myscanner.ui.activities.PickLocationActivity
import sol.myscanner.ui.activities.SettingsActivity
import java.time.Duration

/** Settings' theme choice, and picking a location on the map for the Location sheet. */
@RunWith(RobolectricTestRunner::class)
class SettingsAndLocationTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * AppCompat keeps a static list of live activities and recreates them all when the night mode changes. Activities that
     * earlier tests in this sandbox left alive hold windows of a looper that has since been reset, and recreating them throws,
     * so the list is emptied before each test and before the mode is reset after it.
     */
    @Before
    fun forgetEarlierActivities() {
        // This reads a private static field by reflection. If that field is absent,
        // getDeclaredField throws NoSuchFieldException and every test in the class fails during
        // setup.
        AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
            .let { (it.get(null) as MutableCollection<*>).clear() }
    }

    @After
    fun reset() {
        forgetEarlierActivities()
        // Unspecified is restored so that a night mode set by a test does not reach later tests in
        // the same process.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
        AppDatabase.getInstance()?.close()
        AppDatabase.setInstance(null)
    }

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Acts as a user's pick does: callChangeListener runs the screen's listener, and the value is
     * stored only if that listener accepts it. Values are the list's entry strings; for example,
     * "1" is expected to store 1 and select night.
     */
    private fun chooseTheme(value: String) {
        val a = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val fragment = a.supportFragmentManager.findFragmentById(R.id.frame) as PreferenceFragmentCompat
        val theme = fragment.findPreference<ListPreference>(a.getString(R.string.prefKeyTheme))!!
        // If the listener refuses the value, the stored preference stays as it was.
        if (theme.callChangeListener(value)) theme.value = value
        idle()
    }

    @Test
    fun nightIsStoredAndTheNextScreenStartsInNightThenSystemStoresTwo() {
        chooseTheme("1")
        assertEquals(1, ThemePreferences(app).theme)
        // The mode is cleared so the next check proves that the new screen applies the stored
        // theme itself when it is created.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
        val next = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // Besides the default mode, the new screen's own resources must be in night configuration.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, next.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)

        chooseTheme("2")
        assertEquals(2, ThemePreferences(app).theme)
        // Choosing "2" must both store 2 and switch the mode to follow the system.
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())
        // One instance reads back what it stored.
        val prefs = ThemePreferences(app)
        prefs.setTheme(0)
        assertEquals(0, prefs.theme)
    }

    /** Taps the map at a point off its centre and returns the LatLng the map puts there. */
    private fun tapMap(a: PickLocationActivity): LatLng {
        val fragment = a.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // The map arrives through a callback that the following idle delivers. If it never
        // arrives, the !! at the return fails.
        var map: GoogleMap? = null
        fragment.getMapAsync { map = it }
        idle()
        val view = fragment.requireView()
        // The point is off centre, so the result differs from the camera target. For a 400×600
        // view it is (100, 200).
        val point = Point(view.width / 4, view.height / 3)
        val now = SystemClock.uptimeMillis()
        // A DOWN and an UP at the same time and place make a tap.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, point.x.toFloat(), point.y.toFloat(), 0))
        }
        idle()
        // Projecting the same screen point gives the LatLng the screen should have picked for that
        // tap.
        return map!!.projection.fromScreenLocation(point)
    }

    /**
     * A RoboMenuItem that carries only the Done id is enough for onOptionsItemSelected, with no
     * inflated menu.
     */
    private fun done(a: PickLocationActivity) = a.onOptionsItemSelected(RoboMenuItem(R.id.actionDone))

    @Test
    fun mapTapThenDoneReturnsThatLatLngAndDoneWithoutTapReturnsNothing() {
        val untapped = Robolectric.buildActivity(PickLocationActivity::class.java).setup().get()
        idle()
        // The view bound as llTopActPicLoc must be visible before anything is picked.
        assertEquals(View.VISIBLE, untapped.binding.llTopActPicLoc.visibility)
        // Done without a tap must leave the screen open and set no result.
        done(untapped)
        assertFalse(untapped.isFinishing)
        assertNull(shadowOf(untapped).resultIntent)

        val a = Robolectric.buildActivity(PickLocationActivity::class.java).setup().get()
        idle()
        val tapped = tapMap(a)
        done(a)
        assertTrue(a.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        // The delta is 0.0, so the returned values must match the projection exactly. The default
        // 0.0 for a missing extra could pass only if the tapped value were itself 0.
        assertEquals(tapped.latitude, shadowOf(a).resultIntent.getDoubleExtra(ScanConstants.latKey, 0.0), 0.0)
        assertEquals(tapped.longitude, shadowOf(a).resultIntent.getDoubleExtra(ScanConstants.lngKey, 0.0), 0.0)
    }

    @Test
    fun locationSheetFillsItsFieldsFromThePickedLocation() {
        val menu = Robolectric.buildActivity(MenuActivity::class.java).setup().get()
        idle(300)
        val grid = menu.findViewById<RecyclerView>(R.id.recyclerView)
        // The item at adapter position 8 is expected to open the sheet that has the pick button.
        // findViewHolderForAdapterPosition gives null when that position is not laid out, which
        // fails at the !!.
        grid.findViewHolderForAdapterPosition(8)!!.itemView.performClick()
        idle()
        // The last fragment is taken to be the sheet that was just opened.
        menu.supportFragmentManager.fragments.last().requireView().findViewById<View>(R.id.pickButton).performClick()
        // The pick screen below is built from this same request intent, so any extras the sheet
        // puts on it reach the pick screen.
        val request = shadowOf(menu).nextStartedActivityForResult.intent
        assertEquals(PickLocationActivity::class.java.name, request.component!!.className)

        val pick = Robolectric.buildActivity(PickLocationActivity::class.java, request).setup().get()
        idle()
        val tapped = tapMap(pick)
        done(pick)
        // receiveResult hands the pick screen's code and data to the menu as the answer to that
        // request, as the framework would.
        shadowOf(menu).receiveResult(request, shadowOf(pick).resultCode, shadowOf(pick).resultIntent)
        idle()
        val sheet = menu.supportFragmentManager.fragments.last().requireView()
        // The fields are expected to hold Double.toString of the picked values, so 12.5 shows as
        // "12.5".
        assertEquals(tapped.latitude.toString(), sheet.findViewById<EditText>(R.id.latitudeInput).text.toString())
        assertEquals(tapped.longitude.toString(), sheet.findViewById<EditText>(R.id.longitudeInput).text.toString())
    }
}
