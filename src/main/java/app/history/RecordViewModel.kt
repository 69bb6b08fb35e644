package app.history

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import java.util.Date
import java.util.TimeZone
import sol.myscanner.db.AppDatabase
import app.scan.dao.ScanDao
import app.scanner.AdConsentChecker
import app.scanner.DispatcherProvider
import app.scanner.SingleUseValue
import data.DataResult
import td.ScanRecord

class RecordViewModel(
    application: Application,
    private val dispatchers: DispatcherProvider,
) : AndroidViewModel(application) {

    /**
     * Holds Cleared until the first add* call.
     */
    private val state = MutableLiveData<SingleUseValue<DataResult>>(SingleUseValue(DataResult.Cleared))

    private val dao: ScanDao

    init {
        // The !! makes construction throw a NullPointerException if getInstance returns null, so
        // every later dao use can rely on a database.
        val db = AppDatabase.getInstance(application)!!
        dao = db.scanDao()
    }

    /**
     * A single awaited async inside coroutineScope acts like a direct call. It suspends until the
     * count returns and rethrows any dao exception into the caller's catch.
     */
    private suspend fun searchByThreeTerms(address: String?, subject: String?, body: String?): Int = coroutineScope {
        async { dao.countByThreeFields(address, subject, body) }.await()
    }

    private suspend fun loadBetweenDates(from: Date?, toDate: Date?): Int = coroutineScope {
        async { dao.countByDateRange(from, toDate) }.await()
    }

    private suspend fun loadBetweenValues(minValue: Double?, maxValue: Double?): Int = coroutineScope {
        async { dao.countByLatLng(minValue, maxValue) }.await()
    }

    private suspend fun loadByNameAndCount(label: String?, kind: Int?): Int = coroutineScope {
        async { dao.countByLabelAndCode(label, kind) }.await()
    }

    private suspend fun loadByTwoTermsAndCount(first: String?, second: String?, code: Int?): Int = coroutineScope {
        async { dao.countByLabelTypeAndCode(first, second, code) }.await()
    }

    private suspend fun loadByKey(key: String?): Int = coroutineScope {
        async { dao.countByName(key) }.await()
    }

    private suspend fun loadByNameAndIndex(title: String?, position: Int?): Int = coroutineScope {
        async { dao.countByTitleAndKind(title, position) }.await()
    }

    private suspend fun loadByCode(code: String?): Int = coroutineScope {
        async { dao.countByPhone(code) }.await()
    }

    private suspend fun loadByNameAndNumber(label: String?, kind: Int?): Int = coroutineScope {
        async { dao.countByLabelAndKind(label, kind) }.await()
    }

    // Each add* call stores a record of one type unless a matching record already exists.
    fun addRecordFull(
        summary: String?,
        description: String?,
        location: String?,
        start: String?,
        end: String?,
    ) = viewModelScope.launch(dispatchers.dispatcher()) {
        // Stopped goes to state before the record is built, so it is handed over even when
        // building or inserting fails.
        state.postValue(SingleUseValue(DataResult.Stopped))
        try {
            val scanRecord = ScanRecord().apply {
                setFavorite(false)
                setType(11)
                summary?.let {
                    // Null or blank input leaves the field unset, so whitespace-only text is never
                    // stored.
                    if (!it.isBlank()) setSummary(it)
                }
                description?.let {
                    if (!it.isBlank()) setDescription(it)
                }
                location?.let {
                    if (!it.isBlank()) setLocation(it)
                }
                start?.let {
                    if (!it.isBlank()) {
                        try {
                            val sdf = AdConsentChecker.dateFormat()
                            // The string is read as UTC, so the stored instant does not depend on
                            // the device's zone.
                            sdf.setTimeZone(TimeZone.getTimeZone("UTC"))
                            // Any parse failure is swallowed and leaves the start date unset. The
                            // record is still checked and may be inserted.
                            setStartDate(sdf.parse(it))
                        } catch (e: Exception) {
                        }
                    }
                }
                end?.let {
                    if (!it.isBlank()) {
                        try {
                            val sdf = AdConsentChecker.dateFormat()
                            sdf.setTimeZone(TimeZone.getTimeZone("UTC"))
                            setEndDate(sdf.parse(it))
                        } catch (e: Exception) {
                        }
                    }
                }
            }
            // Duplicates are judged by the parsed start and end dates alone. Summary, description
            // and location play no part. A blank or unparsable date goes in as whatever the record
            // holds when unset.
            val countQuery = loadBetweenDates(scanRecord.getStartDate(), scanRecord.getEndDate())
            if (countQuery == 0) {
                dao.insertAll(scanRecord)
            } else {
                state.postValue(SingleUseValue(DataResult.Idle))
            }
        } catch (e: Throwable) {
            state.postValue(SingleUseValue(DataResult.InsertDataError(e.message)))
            return@launch
        }
        // Both the insert path and the duplicate path reach this line, so Idle is followed by
        // Started. Only a caught throwable returns before it.
        state.postValue(SingleUseValue(DataResult.Started))
        return@launch
    }

    fun addNamedRecord(
        name: String?,
        email: String?,
        phone: String?,
        address: String?,
    ) = viewModelScope.launch(dispatchers.dispatcher()) {
        state.postValue(SingleUseValue(DataResult.Stopped))
        try {
            val scanRecord = ScanRecord().apply {
                setFavorite(false)
                setType(1)
                name?.let {
                    if (!it.isBlank()) setName(it)
                }
                address?.let {
                    if (!it.isBlank()) setEmailAddress(it)
                }
                email?.let {
                    if (!it.isBlank()) setEmail(it)
                }
                phone?.let {
                    if (!it.isBlank()) setPhone(it)
                }
            }
            // The key is phone plus type, and the type is always 1 here. Name, company and email
            // don't count, so two contacts sharing a phone count as one.
            val countQuery = loadByNameAndNumber(scanRecord.getPhone(), scanRecord.getType())
            if (countQuery == 0) {
                dao.insertAll(scanRecord)
            } else {
                state.postValue(SingleUseValue(DataResult.Idle))
            }
        } catch (e: Throwable) {
            state.postValue(SingleUseValue(DataResult.InsertDataError(e.message)))
            return@launch
        }
        state.postValue(SingleUseValue(DataResult.Started))
        return@launch
    }

    fun addRecordWithIds(
        address: String?,
        subject: String?,
        body: String?,
    ) = viewModelScope.launch(dispatchers.dispatcher()) {
        state.postValue(SingleUseValue(DataResult.Stopped))
        try {
            val scanRecord = ScanRecord().apply {
                setFavorite(false)
                setType(2)
                address?.let {
                    if (!it.isBlank()) setEmailAddress(it)
                }
                body?.let {
                    if (!it.isBlank()) setEmailBody(it)
                }
                subject?.let {
                    if (!it.isBlank()) setEmailSubject(it)
                }
            }
            // All three email fields form the key, so the same address with a different subject is
            // stored as a new record.
            val countQuery = searchByThreeTerms(scanRecord.getEmailAddress(), scanRecord.getEmailSubject(), scanRecord.getEmailBody())
            if (countQuery == 0) {
                dao.insertAll(scanRecord)
            } else {
                state.postValue(SingleUseValue(DataResult.Idle))
            }
        } catch (e: Throwable) {
            state.postValue(SingleUseValue(DataResult.InsertDataError(e.message)))
            return@launch
        }
        state.postValue(SingleUseValue(DataResult.Started))
        return@launch
    }

    fun addMeasurement(minValue: Double?, maxValue: Double?) = viewModelScope.launch(dispatchers.dispatcher()) {
        state.postValue(SingleUseValue(DataResult.Stopped))
        try {
            val scanRecord = ScanRecord().apply {
                setFavorite(false)
                setType(10)
                // minValue becomes the latitude and maxValue the longitude. A null leaves that
                // coordinate unset and is passed to the check as it stands.
                minValue?.let { setLatitude(it) }
                maxValue?.let { setLongitude(it) }
            }
            val countQuery = loadBetweenValues(scanRecord.getLatitude(), scanRecord.getLongitude())
            if (countQuery == 0) {
                dao.insertAll(scanRecord)
            } else {
                state.postValue(SingleUseValue(DataResult.Idle))
            }
        } catch (e: Throwable) {
            state.postValue(SingleUseValue(DataResult.InsertDataError(e.message)))
            return@launch
        }
        state.postValue(SingleUseValue(DataResult.Started))
        return@launch
    }

    fun addByName(name: String?) = viewModelScope.launch(dispatchers.dispatcher()) {
        state.postValue(SingleUseValue(DataResult.Stopped))
        try {
            val scanRecord = ScanRecord().apply {
                setFavorite(false)
                setType(4)
                name?.let {
                    // The name is stored in the phone field, and the check below reads it back
                    // from there along with type 4.
                    if (!it.isBlank()) setPhone(it)
                }
            }
            val countQuery = loadByNameAndCount(scanRecord.getPhone(), scanRecord.getType())
            if (countQuery == 0) {
                dao.insertAll(scanRecord)
            } else {
                state.postValue(SingleUseValue(DataResult.Idle))
            }
        } catch (e: Throwable) {
            state.postValue(SingleUseValue(DataResult.InsertDataError(e.message)))
            return@launch
        }
        state.postValue(SingleUseValue(DataResult.Started))
        return@launch
    }

    fun addWithTerm(first: String?, second: String?) = viewModelScope.launch(dispatchers.dispatcher()) {
        state.postValue(SingleUseValue(DataResult.Stopped))
        try {
            val scanRecord = ScanRecord().apply {
                setFavorite(false)
                setType(6)
                second?.let {
                    if (!it.isBlank()) setMessage(it)
                }
                first?.let {
                    if (!it.isBlank()) setPhone(it)
                }
            }
            // Message goes in as the first argument and phone as the second, with type 6 as the
            // code.
            val countQuery = loadByTwoTermsAndCount(scanRecord.getMessage(), scanRecord.getPhone(), scanRecord.getType())
            if (countQuery == 0) {
                dao.insertAll(scanRecord)
            } else {
                state.postValue(SingleUseValue(DataResult.Idle))
            }
        } catch (e: Throwable) {
            state.postValue(SingleUseValue(DataResult.InsertDataError(e.message)))
            return@launch
        }
        state.postValue(SingleUseValue(DataResult.Started))
        return@launch
    }

    fun addByKey(key: String?) = viewModelScope.launch(dispatchers.dispatcher()) {
        state.postValue(SingleUseValue(DataResult.Stopped))
        try {
            val scanRecord = ScanRecord().apply {
                setFavorite(false)
                setType(7)
                key?.let {
                    if (!it.isBlank()) setText(it)
                }
            }
            // Only the text is passed, with no type, so the match is not limited to type 7.
            val countQuery = loadByKey(scanRecord.getText())
            if (countQuery == 0) {
                dao.insertAll(scanRecord)
            } else {
                state.postValue(SingleUseValue(DataResult.Idle))
            }
        } catch (e: Throwable) {
            state.postValue(SingleUseValue(DataResult.InsertDataError(e.message)))
            return@launch
        }
        state.postValue(SingleUseValue(DataResult.Started))
        return@launch
    }

    fun addByCode(code: String?) = viewModelScope.launch(dispatchers.dispatcher()) {
        state.postValue(SingleUseValue(DataResult.Stopped))
        try {
            val scanRecord = ScanRecord().apply {
                setFavorite(false)
                setType(8)
                code?.let {
                    if (!it.isBlank()) setUrl(it)
                }
            }
            // The URL and type 8 form the key.
            val countQuery = loadByNameAndIndex(scanRecord.getUrl(), scanRecord.getType())
            if (countQuery == 0) {
                dao.insertAll(scanRecord)
            } else {
                state.postValue(SingleUseValue(DataResult.Idle))
            }
        } catch (e: Throwable) {
            state.postValue(SingleUseValue(DataResult.InsertDataError(e.message)))
            return@launch
        }
        state.postValue(SingleUseValue(DataResult.Started))
        return@launch
    }

    fun addWithCount(value: String?, second: String?, third: Int?) = viewModelScope.launch(dispatchers.dispatcher()) {
        state.postValue(SingleUseValue(DataResult.Stopped))
        try {
            val scanRecord = ScanRecord().apply {
                setFavorite(false)
                setType(9)
                value?.let {
                    if (!it.isBlank()) setSsid(it)
                }
                second?.let {
                    if (!it.isBlank()) setPassword(it)
                }
                third?.let {
                    // The Int gets no blank check, so any non-null value, including 0, is stored.
                    setEncryptionType(it)
                }
            }
            // Only the SSID is passed. Password and encryption type are not compared, so re-adding
            // a known SSID with a new password hands over Idle and stores nothing.
            val countQuery = loadByCode(scanRecord.getSsid())
            if (countQuery == 0) {
                dao.insertAll(scanRecord)
            } else {
                state.postValue(SingleUseValue(DataResult.Idle))
            }
        } catch (e: Throwable) {
            state.postValue(SingleUseValue(DataResult.InsertDataError(e.message)))
            return@launch
        }
        state.postValue(SingleUseValue(DataResult.Started))
        return@launch
    }
}
