/*
 * Shows one database record chosen by id. onCreate sets up the layout and toolbar, reads the id
 * from the intent, and loads the record on the IO dispatcher inside lifecycleScope. The result is
 * rendered back on the main thread. A found record is mapped to a DisplayItem and its filled
 * fields are listed; a missing record or a failed query shows a toast and closes the screen.
 */
package sol.myscanner.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.extensions.setupToolbar
import app.scanner.ItemMappingKt
import app.scanner.ScanConstants
import app.ui.binding.ToolbarBinding
import data.DataResult
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sol.myscanner.R
import sol.myscanner.db.AppDatabase
import ui.BaseActivity
import xd.DisplayItem

/**
 * Shows one stored record (History's "view more"): its type and every field it holds.
 */
class DataViewActivity : BaseActivity() {

    /**
     * Callers use createIntent, which stores the id under the same dataIdKey that onCreate reads
     * back.
     */
    companion object {
        /** Opens the details of the record whose id is [dataId]. */
        fun createIntent(context: Context, dataId: Int): Intent =
            Intent(context, DataViewActivity::class.java).putExtra(ScanConstants.INSTANCE.dataIdKey, dataId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_data_view)
        // The toolbar is an included layout with id header, so ToolbarBinding binds it from that
        // view.
        val header = ToolbarBinding.bind(findViewById(R.id.header))
        setupToolbar(header.toolbar, header.toolbarTitle, R.string.dataViewTitle, R.color.toolbarColor)
        // A missing extra gives 0, which is queried like any other id; if no record has it, the
        // error path shows the not-found text and finishes.
        val dataId = intent.getIntExtra(ScanConstants.INSTANCE.dataIdKey, 0)
        lifecycleScope.launch {
            // Only the database work moves to IO; renderState runs back on lifecycleScope's main
            // dispatcher, where views may be touched, and the coroutine is cancelled with the
            // lifecycle.
            renderState(withContext(Dispatchers.IO) { loadRecord(dataId) })
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Every outcome becomes a DataResult, so renderState never sees an exception. A null record
     * maps to the not-found text, and any Throwable, including one thrown while opening the
     * database, maps to its message, which can be null.
     */
    private fun loadRecord(dataId: Int): DataResult = try {
        val record = AppDatabase.companion.getDatabase(this).scanDao().findById(dataId)
        if (record != null) DataResult.GetDataSuccess(record)
        else DataResult.GetDataError(getString(R.string.dataViewNotFound))
    } catch (error: Throwable) {
        DataResult.GetDataError(error.message)
    }

    private fun renderState(state: DataResult) {
        // A null error message falls back to the not-found text; other DataResult kinds do nothing
        // here.
        when (state) {
            is DataResult.GetDataSuccess ->
                showItem(ItemMappingKt.toDisplayItems(listOf(state.item))[0] as DisplayItem)
            is DataResult.GetDataError -> {
                showToast(state.error ?: getString(R.string.dataViewNotFound))
                finish()
            }
            else -> Unit
        }
    }

    private fun showItem(item: DisplayItem) {
        findViewById<ImageView>(R.id.data_view_icon).setImageResource(item.iconRes)
        // getString is only called for a nonzero titleRes; 0 leaves the type text empty.
        findViewById<TextView>(R.id.data_view_type).text = if (item.titleRes != 0) getString(item.titleRes) else ""
        val fields = findViewById<LinearLayout>(R.id.data_view_fields)
        // Each pair is a label string resource and a DisplayItem property; one TextView is added
        // per shown pair, in list order, so reordering the list reorders the screen.
        listOf(
            R.string.fieldName to item.name, R.string.fieldAddress to item.address,
            R.string.fieldEmail to item.emailId, R.string.fieldOrganization to item.orgName,
            R.string.fieldWebsite to item.webLink, R.string.fieldTitle to item.title,
            R.string.fieldUrl to item.url, R.string.fieldSummary to item.summary,
            R.string.fieldDescription to item.description, R.string.fieldLocation to item.location,
            R.string.fieldOrganizer to item.organizer, R.string.fieldStatus to item.status,
            R.string.fieldStart to item.start, R.string.fieldEnd to item.end,
            R.string.fieldCity to item.addressCity, R.string.fieldState to item.addressState,
            R.string.fieldStreet to item.addressStreet, R.string.fieldZip to item.addressZip,
            R.string.fieldBirthDate to item.birthDate, R.string.fieldDocumentType to item.documentType,
            R.string.fieldFirstName to item.firstName, R.string.fieldGender to item.gender,
            R.string.fieldIssueDate to item.issueDate, R.string.fieldExpiryDate to item.expiryDate,
            R.string.fieldIssuingCountry to item.issuingCountry, R.string.fieldLastName to item.lastName,
            R.string.fieldMiddleName to item.middleName, R.string.fieldLicenseNumber to item.licenseNumber,
            R.string.fieldBody to item.body, R.string.fieldSubject to item.subject,
            R.string.fieldLatitude to item.lat, R.string.fieldLongitude to item.lng,
            R.string.fieldText to item.text, R.string.fieldMessage to item.message,
            R.string.fieldSsid to item.ssid, R.string.fieldPassword to item.password,
            R.string.fieldPhone to item.phoneNumber,
        ).forEach { (label, value) ->
            // Fields the record does not hold are left out.
            val shown = if (value is Date) DateFormat.getDateTimeInstance().format(value) else value?.toString()
            // Date values use the default date-time format and all others use toString; null,
            // empty and blank results add no row, so an address of only spaces is skipped.
            if (!shown.isNullOrBlank()) {
                fields.addView(TextView(this).apply {
                    text = getString(R.string.fieldFormat, getString(label), shown)
                    setPadding(0, 8, 0, 8)
                })
            }
        }
    }
}
