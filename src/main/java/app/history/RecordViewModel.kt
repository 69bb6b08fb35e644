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
import app.scanner.AppUtils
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
    private suspend fun countEmails(address: String?, subject: String?, body: String?): Int = coroutineScope {
        async { dao.countByAddressSubjectAndBody(address, subject, body) }.await()
    }

    private suspend fun countCalendarEvents(start: Date?, end: Date?): Int = coroutineScope {
        async { dao.countByStartAndEnd(start, end) }.await()
    }

    private suspend fun countLocations(latitude: Double?, longitude: Double?): Int = coroutineScope {
        async { dao.countByLatLng(latitude, longitude) }.await()
    }

    private suspend fun countPhones(phoneNumber: String?, type: Int?): Int = coroutineScope {
        async { dao.countByPhoneNumberAndScanType(phoneNumber, type) }.await()
    }

    private suspend fun countSms(message: String?, phoneNumber: String?, type: Int?): Int = coroutineScope {
        async { dao.countByMessagePhoneNumberAndScanType(message, phoneNumber, type) }.await()
    }

    private suspend fun countTexts(text: String?): Int = coroutineScope {
        async { dao.countByText(text) }.await()
    }

    private suspend fun countUrls(url: String?, type: Int?): Int = coroutineScope {
        async { dao.countByUrlAndScanType(url, type) }.await()
    }

    private suspend fun countWifiNetworks(ssid: String?): Int = coroutineScope {
        async { dao.countBySsid(ssid) }.await()
    }

    private suspend fun countContacts(phoneNumber: String?, type: Int?): Int = coroutineScope {
        async { dao.countByContactPhoneAndScanType(phoneNumber, type) }.await()
    }

    // Each add* call stores a record of one type unless a matching record already exists.
    fun addCalendarEvent(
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
                setScanned(false)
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
                            val sdf = AppUtils.dateFormat()
                            // The string is read as UTC, so the stored instant does not depend on
                            // the device's zone.
                            sdf.setTimeZone(TimeZone.getTimeZone("UTC"))
                            // Any parse failure is swallowed and leaves the start date unset. The
                            // record is still checked and may be inserted.
                            setStart(sdf.parse(it))
                        } catch (e: Exception) {
                        }
                    }
                }
                end?.let {
                    if (!it.isBlank()) {
                        try {
                            val sdf = AppUtils.dateFormat()
                            sdf.setTimeZone(TimeZone.getTimeZone("UTC"))
                            setEnd(sdf.parse(it))
                        } catch (e: Exception) {
                        }
                    }
                }
            }
            // Duplicates are judged by the parsed start and end dates alone. Summary, description
            // and location play no part. A blank or unparsable date goes in as whatever the record
            // holds when unset.
            val countQuery = countCalendarEvents(scanRecord.getStart(), scanRecord.getEnd())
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

    fun addContact(
        name: String?,
        email: String?,
        phone: String?,
        address: String?,
    ) = viewModelScope.launch(dispatchers.dispatcher()) {
        state.postValue(SingleUseValue(DataResult.Stopped))
        try {
            val scanRecord = ScanRecord().apply {
                setScanned(false)
                setType(1)
                name?.let {
                    if (!it.isBlank()) setName(it)
                }
                address?.let {
                    if (!it.isBlank()) setAddress(it)
                }
                email?.let {
                    if (!it.isBlank()) setEmailId(it)
                }
                phone?.let {
                    if (!it.isBlank()) setPhoneNumber(it)
                }
            }
            // The key is phone plus type, and the type is always 1 here. Name, company and email
            // don't count, so two contacts sharing a phone count as one.
            val countQuery = countContacts(scanRecord.getPhoneNumber(), scanRecord.getType())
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

    fun addEmail(
        address: String?,
        subject: String?,
        body: String?,
    ) = viewModelScope.launch(dispatchers.dispatcher()) {
        state.postValue(SingleUseValue(DataResult.Stopped))
        try {
            val scanRecord = ScanRecord().apply {
                setScanned(false)
                setType(2)
                address?.let {
                    if (!it.isBlank()) setAddress(it)
                }
                body?.let {
                    if (!it.isBlank()) setBody(it)
                }
                subject?.let {
                    if (!it.isBlank()) setSubject(it)
                }
            }
            // All three email fields form the key, so the same address with a different subject is
            // stored as a new record.
            val countQuery = countEmails(scanRecord.getAddress(), scanRecord.getSubject(), scanRecord.getBody())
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

    fun addLocation(latitude: Double?, longitude: Double?) = viewModelScope.launch(dispatchers.dispatcher()) {
        state.postValue(SingleUseValue(DataResult.Stopped))
        try {
            val scanRecord = ScanRecord().apply {
                setScanned(false)
                setType(10)
                // latitude goes to lat and longitude to lng. A null leaves that
                // coordinate unset and is passed to the check as it stands.
                latitude?.let { setLat(it) }
                longitude?.let { setLng(it) }
            }
            val countQuery = countLocations(scanRecord.getLat(), scanRecord.getLng())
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

    fun addPhone(phone: String?) = viewModelScope.launch(dispatchers.dispatcher()) {
        state.postValue(SingleUseValue(DataResult.Stopped))
        try {
            val scanRecord = ScanRecord().apply {
                setScanned(false)
                setType(4)
                phone?.let {
                    // The number is stored in the phone field, and the check below reads it back
                    // from there along with type 4.
                    if (!it.isBlank()) setPhoneNumber(it)
                }
            }
            val countQuery = countPhones(scanRecord.getPhoneNumber(), scanRecord.getType())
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

    fun addSms(phone: String?, message: String?) = viewModelScope.launch(dispatchers.dispatcher()) {
        state.postValue(SingleUseValue(DataResult.Stopped))
        try {
            val scanRecord = ScanRecord().apply {
                setScanned(false)
                setType(6)
                message?.let {
                    if (!it.isBlank()) setMessage(it)
                }
                phone?.let {
                    if (!it.isBlank()) setPhoneNumber(it)
                }
            }
            // Message goes in as the first argument and phone as the second, with type 6 as the
            // code.
            val countQuery = countSms(scanRecord.getMessage(), scanRecord.getPhoneNumber(), scanRecord.getType())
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

    fun addText(text: String?) = viewModelScope.launch(dispatchers.dispatcher()) {
        state.postValue(SingleUseValue(DataResult.Stopped))
        try {
            val scanRecord = ScanRecord().apply {
                setScanned(false)
                setType(7)
                text?.let {
                    if (!it.isBlank()) setText(it)
                }
            }
            // Only the text is passed, with no type, so the match is not limited to type 7.
            val countQuery = countTexts(scanRecord.getText())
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

    fun addUrl(url: String?) = viewModelScope.launch(dispatchers.dispatcher()) {
        state.postValue(SingleUseValue(DataResult.Stopped))
        try {
            val scanRecord = ScanRecord().apply {
                setScanned(false)
                setType(8)
                url?.let {
                    if (!it.isBlank()) setUrl(it)
                }
            }
            // The URL and type 8 form the key.
            val countQuery = countUrls(scanRecord.getUrl(), scanRecord.getType())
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

    fun addWifi(ssid: String?, password: String?, encryptionType: Int?) = viewModelScope.launch(dispatchers.dispatcher()) {
        state.postValue(SingleUseValue(DataResult.Stopped))
        try {
            val scanRecord = ScanRecord().apply {
                setScanned(false)
                setType(9)
                ssid?.let {
                    if (!it.isBlank()) setSsid(it)
                }
                password?.let {
                    if (!it.isBlank()) setPassword(it)
                }
                encryptionType?.let {
                    // The Int gets no blank check, so any non-null value, including 0, is stored.
                    setEncryptionType(it)
                }
            }
            // Only the SSID is passed. Password and encryption type are not compared, so re-adding
            // a known SSID with a new password hands over Idle and stores nothing.
            val countQuery = countWifiNetworks(scanRecord.getSsid())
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
