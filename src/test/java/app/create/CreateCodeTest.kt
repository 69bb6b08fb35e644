/*
 * Drives CreateFragment inside a plain AppCompatActivity by tapping its grid and bottom sheets,
 * then checks the intent that starts ResultActivity and the rows written to AppDatabase. Room
 * calls go through io on a helper thread. Asynchronous saves and image work are polled with
 * waitUntil, which idles the main looper between checks. The zone is pinned to UTC before each
 * test; cleanUp restores it and closes and clears the database singleton.
 */
package app.create

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.scanner.ScanConstants
import app.ui.fragments.CreateFragment
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import sol.myscanner.R
import sol.myscanner.db.AppDatabase
import sol.myscanner.ui.activities.ResultActivity
import sol.myscanner.ui.activities.SettingsActivity
import td.ScanRecord
import java.io.ByteArrayOutputStream
import java.util.TimeZone
import kotlin.concurrent.thread

/** The Create tab: each category's sheet, the created record it saves, and the Result screen's QR image. */
@RunWith(RobolectricTestRunner::class)
class CreateCodeTest {
    private val app = RuntimeEnvironment.getApplication()
    private val zone = TimeZone.getDefault()

    /**
     * UTC makes the event sheet's 10:30 start come out as T103000Z in the payload and as a fixed
     * epoch value in the saved row, whatever the host's zone.
     */
    @Before
    fun utc() = TimeZone.setDefault(TimeZone.getTimeZone("UTC"))

    @After
    fun cleanUp() {
        TimeZone.setDefault(zone)
        AppDatabase.getInstance()?.close()
        // Clearing the singleton keeps the next test's getInstance(app) from handing back this
        // closed database.
        AppDatabase.setInstance(null)
    }

    /**
     * Runs block on a new thread and joins it, because Room rejects queries on the main thread;
     * join also makes the assigned result visible here. T may be nullable, hence the unchecked
     * cast. If block throws, the exception stays on that thread and io returns null.
     */
    private fun <T> io(block: () -> T): T {
        var result: T? = null
        thread { result = block() }.join()
        @Suppress("UNCHECKED_CAST") return result as T
    }

    /**
     * These are the records with isScanned false, the ones the Create tab writes; the tests take
     * last() as the newest row.
     */
    private fun created(): List<ScanRecord> = io { AppDatabase.getInstance(app)!!.scanDao().listAll(false) }

    /**
     * Polls up to 500 times with 10 ms sleeps, about five seconds. Each round idles the main
     * looper first, so results posted back from background work arrive before check runs.
     */
    private fun waitUntil(check: () -> Boolean) {
        repeat(500) {
            ShadowLooper.idleMainLooper()
            if (check()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /** CreateFragment in an activity of the app's theme, as the main screen holds it. */
    private fun openCreate(controller: ActivityController<AppCompatActivity> = Robolectric.buildActivity(AppCompatActivity::class.java)): Pair<AppCompatActivity, CreateFragment> {
        // The theme must be set before setup() runs onCreate, because the views are inflated
        // there.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val fragment = CreateFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity to fragment
    }

    /** Taps the grid cell of [type] (index + 1) and returns the sheet it shows. */
    private fun openSheet(activity: AppCompatActivity, type: Int): DialogFragment {
        val grid = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Robolectric lays nothing out by itself. Measuring and laying out at 1080 by 1920 makes
        // the RecyclerView bind its holders; without that, findViewHolderForAdapterPosition
        // returns null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 1920)
        grid.findViewHolderForAdapterPosition(type - 1)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
        // A null result fails the cast, so a tap that shows no sheet ends the test here.
        return activity.supportFragmentManager.findFragmentByTag("btm_dialog_fragment") as DialogFragment
    }

    private fun DialogFragment.fill(fields: List<Pair<Int, String>>) =
        fields.forEach { (id, text) -> requireView().findViewById<TextView>(id).text = text }

    private fun DialogFragment.submit() {
        (requireView().findViewById<View>(R.id.button) ?: requireView().findViewById(R.id.confirmActivityButton)).performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * type is the grid category and savedType is the type column the saved row must hold (email is
     * category 1 but type 2). saved picks the columns that are compared with expected.
     */
    private class Case(val type: Int, val fields: List<Pair<Int, String>>, val payload: String, val savedType: Int, val saved: (ScanRecord) -> List<Any?>, val expected: List<Any?>)

    /**
     * The email payload percent-encodes subject and body: & becomes %26, # becomes %23, ? becomes
     * %3F, % becomes %25, a space becomes %20 and a newline becomes %0A. The saved columns keep
     * the raw text. The event's URL is read back from description, and the Wi-Fi WPA choice is
     * saved as encryptionType 2. The contact's orgName stays null because its sheet sets none.
     */
    private val cases = listOf(
        Case(1, listOf(R.id.emailInput to "ann@example.org", R.id.subjectInput to "Q&A #2?", R.id.bodyInput to "50% off\nSee you"),
            "mailto:ann@example.org?subject=Q%26A%20%232%3F&body=50%25%20off%0ASee%20you", 2, { listOf(it.address, it.subject, it.body) },
            listOf("ann@example.org", "Q&A #2?", "50% off\nSee you")),
        Case(2, listOf(R.id.input to "+123456"), "tel:+123456", 4, { listOf(it.phoneNumber) }, listOf("+123456")),
        Case(3, listOf(R.id.firstInput to "+123", R.id.secondInput to "On my way"), "SMSTO:+123:On my way", 6,
            { listOf(it.phoneNumber, it.message) }, listOf("+123", "On my way")),
        Case(4, listOf(R.id.input to "hello world"), "hello world", 7, { listOf(it.text) }, listOf("hello world")),
        Case(5, listOf(R.id.nameInput to "Ann Lee", R.id.emailInput to "ann@example.org", R.id.phoneInput to "555", R.id.addressInput to "1 Main St"),
            "BEGIN:VCARD\nVERSION:3.0\nN:Ann Lee\nEMAIL:ann@example.org\nTEL:555\nADR:1 Main St\nEND:VCARD", 1,
            { listOf(it.name, it.emailId, it.phoneNumber, it.address, it.orgName) }, listOf("Ann Lee", "ann@example.org", "555", "1 Main St", null)),
        Case(6, listOf(R.id.input to "https://example.org"), "https://example.org", 8, { listOf(it.url) }, listOf("https://example.org")),
        Case(7, listOf(R.id.summary to "Party", R.id.url to "https://example.org/p", R.id.location to "Home",
            R.id.startDate to "20250301T000000", R.id.startTime to "10:30", R.id.endDate to "20250301T000000", R.id.endTime to "12:00"),
            "BEGIN:VEVENT\nSUMMARY:Party\nURL:https://example.org/p\nLOCATION:Home\nDTSTART:20250301T103000Z\nDTEND:20250301T120000Z\nEND:VEVENT", 11,
            { listOf(it.summary, it.description, it.location, it.start.time, it.end.time) },
            listOf("Party", "https://example.org/p", "Home", 1740825000000L, 1740830400000L)),
        Case(8, listOf(R.id.name_input to "home", R.id.email_input to "secret"), "WIFI:T:WPA;S:home;P:secret;;", 9,
            { listOf(it.ssid, it.password, it.encryptionType) }, listOf("home", "secret", 2)),
        Case(9, listOf(R.id.latitudeInput to "48.85", R.id.longitudeInput to "2.35"), "geo:48.85,2.35", 10,
            { listOf(it.lat, it.lng) }, listOf(48.85, 2.35)),
    )

    @Test
    fun eachCategoryOpensTheResultWithItsPayloadAndSavesACreatedRecord() {
        // One screen serves all nine cases, so each submit must close its sheet for the next
        // openSheet to find the new one under the same tag.
        val (activity, _) = openCreate()
        cases.forEachIndexed { n, case ->
            val sheet = openSheet(activity, case.type)
            sheet.fill(case.fields)
            sheet.submit()

            // nextStartedActivity removes the intent it returns, so each case sees only what its
            // own submit started.
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(ResultActivity::class.java.name, intent.component!!.className)
            assertEquals(case.payload, intent.getBundleExtra(ScanConstants.bundleKey)!!.getString(ScanConstants.strCodeKey))
            assertNull(activity.supportFragmentManager.findFragmentByTag("btm_dialog_fragment"))

            // Created rows build up across cases, and the insert is asynchronous, so case n waits
            // for n + 1 rows.
            waitUntil { created().size == n + 1 }
            val row = created().last()
            // The event case compares epoch milliseconds: the 10:30 start gives 1740825000000, and
            // the 12:00 end is 90 minutes (5400000 ms) later.
            assertEquals("type ${case.type}", listOf(case.savedType, false) + case.expected, listOf(row.type, row.isScanned) + case.saved(row))
        }
        assertTrue(io { AppDatabase.getInstance(app)!!.scanDao().listAll(true) }.isEmpty())
    }

    @Test
    fun anEmptyFieldShowsItsErrorAndSavesNothing() {
        val (activity, _) = openCreate()
        // The expected error text comes from resources, so the check follows whatever wording the
        // strings hold.
        val required = app.getString(R.string.createFieldRequired)
        // The field that shows the error when each sheet is submitted empty.
        listOf(1 to R.id.emailInput, 2 to R.id.input, 3 to R.id.firstInput, 4 to R.id.input, 5 to R.id.nameInput,
            6 to R.id.input, 7 to R.id.summary, 8 to R.id.name_input, 9 to R.id.latitudeInput).forEach { (type, field) ->
            val sheet = openSheet(activity, type)
            sheet.submit()
            assertEquals("type $type", required, sheet.requireView().findViewById<TextView>(field).error?.toString())
            // A failed submit leaves the sheet showing, so it is dismissed by hand before the next
            // category opens.
            assertTrue(sheet.isAdded)
            sheet.dismiss()
            ShadowLooper.idleMainLooper()
        }
        // Wi-Fi also needs a password unless the network is open.
        val wifi = openSheet(activity, 8)
        wifi.fill(listOf(R.id.name_input to "home"))
        wifi.submit()
        assertEquals(required, wifi.requireView().findViewById<TextView>(R.id.email_input).error?.toString())
        wifi.dismiss()
        ShadowLooper.idleMainLooper()
        // A location needs numbers: a lone sign is not one.
        val location = openSheet(activity, 9)
        location.fill(listOf(R.id.latitudeInput to "-", R.id.longitudeInput to "2.35"))
        location.submit()
        // "-" is not empty, so it passes the required check and fails on parsing instead.
        assertEquals(app.getString(R.string.createFieldNotANumber), location.requireView().findViewById<TextView>(R.id.latitudeInput).error?.toString())

        assertNull(shadowOf(activity).nextStartedActivity)
        // An insert that should never happen cannot be polled for, so a fixed pause gives any
        // stray background save time to land first.
        Thread.sleep(100)
        assertTrue(created().isEmpty())
    }

    @Test
    fun theGridShowsEachCategoryOnceWhenItsViewIsMadeAgain() {
        val (activity, fragment) = openCreate()
        // Detaching destroys the fragment's view but keeps the fragment; attaching builds a new
        // view. 9 items then means the categories were not appended a second time.
        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        assertEquals(9, fragment.binding.recyclerView.adapter!!.itemCount)
    }

    @Test
    fun aSheetRestoredWithItsRecreatedScreenSavesWithoutReportingToTheGoneOne() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The same controller is kept so that recreate() below acts on this screen.
        openCreate(controller)
        cases.forEachIndexed { n, case ->
            openSheet(controller.get(), case.type)
            // recreate() destroys the activity and builds a new one. The fragment manager restores
            // the open sheet under its tag in the new activity, so the sheet is looked up again
            // from the new manager.
            controller.recreate()
            val manager = controller.get().supportFragmentManager
            val sheet = manager.findFragmentByTag("btm_dialog_fragment") as DialogFragment
            sheet.fill(case.fields)
            sheet.submit()
            assertNull(manager.findFragmentByTag("btm_dialog_fragment"))
            waitUntil { created().size == n + 1 }
        }
    }

    @Test
    fun theSettingsItemOfTheCreateTabOpensSettings() {
        val (activity, fragment) = openCreate()
        // Runs pending main-thread work before the toolbar menu is read.
        ShadowLooper.idleMainLooper()
        val menu = fragment.binding.toolbarLayout.toolbar.menu
        assertNotNull(menu.findItem(R.id.action_settings))
        menu.performIdentifierAction(R.id.action_settings, 0)
        assertEquals(SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun resultShowsAQrOfThePayloadAndSavesAndSharesItAsPng() {
        val payload = "WIFI:T:WPA;S:home;P:secret;;"
        val intent = Intent(app, ResultActivity::class.java)
            .putExtra(ScanConstants.bundleKey, Bundle().apply { putString(ScanConstants.strCodeKey, payload) })
        val activity = Robolectric.buildActivity(ResultActivity::class.java, intent).setup().get()
        val image = activity.findViewById<android.widget.ImageView>(R.id.panel_icon)
        // The image is produced asynchronously, so the test polls until the view has a drawable.
        waitUntil { image.drawable != null }

        val bitmap = (image.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        // getPixels copies packed ARGB ints row by row, the form RGBLuminanceSource takes. decode
        // throws if it finds no QR code, which fails the test.
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        assertEquals(payload, QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text)

        // Save: a PNG in Downloads through the MediaStore.
        val resolver = shadowOf(activity.contentResolver)
        // The resolver numbers its inserts from 1: the image's row is Downloads/1.
        val png = ByteArrayOutputStream()
        val uri = Uri.parse(MediaStore.Downloads.EXTERNAL_CONTENT_URI.toString() + "/1")
        // Registering the stream makes the activity's write to that uri land in png, where its
        // bytes can be checked.
        resolver.registerOutputStream(uri, png)
        activity.findViewById<View>(R.id.save_button).performClick()
        // The save reports through a toast once it is done, so the toast appearing marks its end.
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.savedSuccessMessage), ShadowToast.getTextOfLatestToast())
        val values = resolver.insertStatements.last().contentValues
        assertEquals("image/png", values.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        assertTrue(values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).endsWith(".png"))
        // Every PNG file opens with 0x89 followed by P, N and G, so this confirms the written
        // bytes are a PNG.
        assertArrayEquals(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte()), png.toByteArray().copyOf(4))

        // Share: the image is saved again (Downloads/2) and goes to a chooser.
        resolver.registerOutputStream(Uri.parse(MediaStore.Downloads.EXTERNAL_CONTENT_URI.toString() + "/2"), ByteArrayOutputStream())
        activity.findViewById<View>(R.id.share_button).performClick()
        // peekNextStartedActivity leaves the intent in place for nextStartedActivity below.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
    }

    @Test
    fun resultWithoutAPayloadClosesItsLoadingMessageAndShowsNoImage() {
        // The activity is built with no intent extras, so there is no payload to render.
        val activity = Robolectric.buildActivity(ResultActivity::class.java).setup().get()
        // Taken right after setup, the latest dialog is the loading message.
        val loading = ShadowDialog.getLatestDialog()
        waitUntil { !loading.isShowing }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.panel_body).visibility)
    }
}
