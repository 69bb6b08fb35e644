/*
 * Seeds rows straight into AppDatabase through the DAO on a helper thread. It then opens
 * MenuActivity, switches to the History tab and reads each RecyclerView row's title and subtitle.
 * Detail checks build DataViewActivity from the intent that a row click started. The database
 * singleton is closed and cleared after every test, so rows never carry over.
 */
package app.history

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.scanner.ScanConstants
import app.ui.fragments.HistoryFragment
import com.google.android.gms.ads.AdRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import sol.myscanner.R
import sol.myscanner.db.AppDatabase
import sol.myscanner.ui.activities.DataViewActivity
import sol.myscanner.ui.activities.MenuActivity
import td.ScanRecord
import java.time.Duration
import kotlin.concurrent.thread

/** The History tab: Scanned / Created lists, empty states, delete after confirming, and the details screen. */
@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun closeDatabase() {
        AppDatabase.getInstance()?.close()
        AppDatabase.setInstance(null)
    }

    /** Runs [block] off the main thread (Room refuses the main thread) and waits for it. */
    private fun <T> io(block: () -> T): T {
        var result: T? = null
        thread { result = block() }.join()
        @Suppress("UNCHECKED_CAST") return result as T
    }

    private fun dao() = AppDatabase.getInstance(app)!!.scanDao()

    /**
     * Inserts a record of the given type and tab, then takes the last row listed for that tab as
     * the new one. It returns that row's generated id, which the tests use for intents and
     * findById.
     */
    private fun save(type: Int, scanned: Boolean, fill: ScanRecord.() -> Unit): Int = io {
        dao().insertAll(ScanRecord().apply { setType(type); setScanned(scanned); fill() })
        dao().listAll(scanned).last().id
    }

    private fun waitUntil(check: () -> Boolean) {
        repeat(500) {
            ShadowLooper.idleMainLooper()
            if (check()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /**
     * Inner, so loaded() can use the test's waitUntil. list and empty are getters, so each access
     * finds the current view, even after the fragment's view is rebuilt.
     */
    private inner class Host(val activity: AppCompatActivity, val fragment: HistoryFragment) {
        val list: RecyclerView get() = activity.findViewById(R.id.rvListFragHistory)
        val empty: View get() = fragment.binding.emptyLayout.root
        fun rows(): List<View> {
            // Measuring and laying out at 1080 by 1920 makes the RecyclerView bind holders, so
            // every row of these short lists has one to return.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        }
        fun texts(row: View) = listOf(R.id.history_row_title, R.id.history_row_subtitle).map { row.findViewById<TextView>(it).text.toString() }
        /** Waits for the first load: rows or the empty state. */
        fun loaded() = waitUntil { list.adapter!!.itemCount > 0 || empty.visibility == View.VISIBLE }
    }

    /** The main screen, History tab (after the Create tab's delayed first click). */
    private fun openHistory(): Host {
        val activity = Robolectric.buildActivity(MenuActivity::class.java).setup().get()
        // Advancing the clock 300 ms lets the Create tab's delayed click run before the History
        // tab is tapped, so it cannot switch the screen back afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        activity.binding.historyTab.performClick()
        ShadowLooper.idleMainLooper()
        // The cast fails if the tab switch did not put a HistoryFragment in the container.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as HistoryFragment
        return Host(activity, fragment).also { it.loaded() }
    }

    private fun deleteDialog(row: View): AlertDialog {
        row.findViewById<View>(R.id.history_row_delete).performClick()
        // The row's delete button opens a confirmation dialog; nothing is deleted until its
        // positive button is pressed.
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun details(intent: android.content.Intent): DataViewActivity =
        Robolectric.buildActivity(DataViewActivity::class.java, intent).setup().get()

    /**
     * Every child of the fields layout is expected to be a TextView that holds one "Label: value"
     * line.
     */
    private fun fieldTexts(a: DataViewActivity) = a.findViewById<LinearLayout>(R.id.data_view_fields).let { f ->
        (0 until f.childCount).map { (f.getChildAt(it) as TextView).text.toString() }
    }

    @Test
    fun listsARecordOpensItsDetailsAndDeletesItAfterConfirming() {
        // Type 7 is titled Text, and the subtitle is the record's text.
        val id = save(7, scanned = true) { setText("hello world") }
        val h = openHistory()
        val row = h.rows().single()
        assertEquals(listOf("Text", "hello world"), h.texts(row))

        row.performClick()
        val intent = shadowOf(h.activity).nextStartedActivity
        // A default of -1 makes a missing extra fail the comparison, because SQLite autoincrement
        // ids start at 1.
        assertEquals(id, intent.getIntExtra(ScanConstants.INSTANCE.dataIdKey, -1))
        val detail = details(intent)
        // The record loads asynchronously, so the test polls for the fields.
        waitUntil { fieldTexts(detail).isNotEmpty() }
        assertEquals("Text", detail.findViewById<TextView>(R.id.data_view_type).text.toString())
        assertEquals(listOf("Text: hello world"), fieldTexts(detail))

        deleteDialog(h.rows().single()).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { h.list.adapter!!.itemCount == 0 }
        assertEquals(View.VISIBLE, h.empty.visibility)
        // The row is gone from the table, not only from the list.
        assertNull(io { dao().findById(id) })
    }

    @Test
    fun scannedAndCreatedRecordsAppearOnlyUnderTheirTabWithTheirTitle() {
        // A scanned phone keeps ML Kit's phone sub-type (2) in scanType: the title follows the value type (4).
        save(4, scanned = true) { setPhoneNumber("+100"); setScanType(2) }
        // A created URL record (type 8); it must not appear on the Scanned tab, which is shown
        // first.
        save(8, scanned = false) { setUrl("https://example.org") }
        val h = openHistory()
        assertEquals(listOf(listOf("Phone", "+100")), h.rows().map(h::texts))

        h.fragment.binding.mcvCreatedFragHistory.performClick()
        // Switching tabs reloads asynchronously, so the rows are polled until they match.
        waitUntil { h.rows().map(h::texts) == listOf(listOf("URL", "https://example.org")) }

        h.fragment.binding.mcvScannedFragHistory.performClick()
        waitUntil { h.rows().map(h::texts) == listOf(listOf("Phone", "+100")) }
    }

    @Test
    fun anEmptyTabShowsItsEmptyState() {
        save(7, scanned = true) { setText("only scanned") }
        val h = openHistory()
        // A tab with rows hides the empty state.
        assertEquals(View.GONE, h.empty.visibility)

        h.fragment.binding.mcvCreatedFragHistory.performClick()
        waitUntil { h.empty.visibility == View.VISIBLE }
        assertEquals(View.GONE, h.list.visibility)
        assertEquals(app.getString(R.string.emptyCreatedHistory), h.fragment.binding.emptyLayout.tvEmpty.text.toString())

        // Deleting through the DAO, outside the UI, leaves the screen unaware. The screen only
        // changes when the Scanned tab is chosen again and reloads, which then shows the scanned
        // empty text.
        io { dao().deleteById(dao().listAll(true).single().id) }
        h.fragment.binding.mcvScannedFragHistory.performClick()
        waitUntil { h.fragment.binding.emptyLayout.tvEmpty.text.toString() == app.getString(R.string.emptyScannedHistory) }
        assertEquals(View.VISIBLE, h.empty.visibility)
    }

    @Test
    fun aViewMadeAgainRequestsItsOwnBanner() {
        val h = openHistory()
        val manager = h.activity.supportFragmentManager
        // Counts banner requests before the view is rebuilt; a higher count afterwards shows that
        // the new view made its own request.
        val requests = AdRequest.getRequestCount()
        manager.beginTransaction().detach(h.fragment).commitNow()
        manager.beginTransaction().attach(h.fragment).commitNow()
        waitUntil { AdRequest.getRequestCount() > requests }
    }

    @Test
    fun deleteAsksFirstCancelKeepsBothAndConfirmRemovesTheChosenRow() {
        val first = save(7, scanned = true) { setText("first") }
        val second = save(7, scanned = true) { setText("second") }
        val h = openHistory()
        assertEquals(2, h.rows().size)

        // Cancel on the second row keeps both rows in their order and the record in the table.
        deleteDialog(h.rows()[1]).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("first", "second"), h.rows().map { h.texts(it)[1] })
        assertNotNull(io { dao().findById(second) })

        // Confirming on index 1 must remove only that row's record, second, and keep first.
        deleteDialog(h.rows()[1]).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { h.list.adapter!!.itemCount == 1 }
        assertEquals(listOf("first"), h.rows().map { h.texts(it)[1] })
        assertNull(io { dao().findById(second) })
        assertNotNull(io { dao().findById(first) })
    }

    @Test
    fun theDetailScreenShowsTheChosenRecordOrClosesWhenItIsGone() {
        // A second created row puts the Wi-Fi record at index 1, so the click must open that
        // record and not simply the first one.
        save(7, scanned = false) { setText("other") }
        // Type 9 is titled Wi-Fi; its details list the network name and then the password.
        val id = save(9, scanned = false) { setSsid("HomeNet"); setPassword("secret") }
        val h = openHistory()
        h.fragment.binding.mcvCreatedFragHistory.performClick()
        // Both conditions are needed: the list must be the visible one, and it must hold both
        // created rows.
        waitUntil { h.list.visibility == View.VISIBLE && h.rows().size == 2 }

        h.rows()[1].performClick()
        val detail = details(shadowOf(h.activity).nextStartedActivity)
        waitUntil { fieldTexts(detail).isNotEmpty() }
        assertEquals("Wi-Fi", detail.findViewById<TextView>(R.id.data_view_type).text.toString())
        assertEquals(listOf("Network name: HomeNet", "Password: secret"), fieldTexts(detail))

        io { dao().deleteById(id) }
        // createIntent for an id deleted just before: the screen must finish and show the
        // not-found toast.
        val gone = details(DataViewActivity.createIntent(app, id))
        waitUntil { gone.isFinishing }
        assertEquals(app.getString(R.string.dataViewNotFound), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }
}
