/*
 * Turns scanned barcode results into stored history records and reports each attempt through a
 * single observable state. Every submit method launches a coroutine on the injected dispatcher and
 * writes Stopped. It then builds a ScanRecord with its own type code from the scanned content and
 * asks the scan DAO, through a private count helper, how many stored records match. A count of
 * zero inserts the record; otherwise Idle is written. Started follows in both cases, and any
 * throwable ends at InsertDataError instead. The state lives in a MainThreadLiveData, so these
 * background writes reach observers on the main thread.
 */
package app.history

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import data.DataResult
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import td.ScanRecord
import app.scanner.AppUtils
import app.scanner.DispatcherProvider
import app.scanner.SingleUseValue
import sol.myscanner.db.AppDatabase
import com.google.mlkit.vision.barcode.common.Barcode

/**
 * One state stream is shared by all submit methods, so two submits running at once interleave
 * their Stopped, Idle, Started and error writes on the same LiveData.
 */
class HistoryViewModel(
  application: Application,
  private val dispatchers: DispatcherProvider,
) : AndroidViewModel(application) {
  /**
   * Starting at Cleared gives a new observer a value before any submit has run; each later write
   * wraps its result in a fresh SingleUseValue.
   */
  private val state: MutableLiveData<SingleUseValue<DataResult>> = MainThreadLiveData(
    SingleUseValue(DataResult.Cleared)
  )
  /**
   * The DAO is fetched once, at construction; the !! makes construction fail with a
   * NullPointerException if getInstance returns null.
   */
  private val dao = AppDatabase.getInstance(application)!!.scanDao()

  /**
   * Exposes the state under the read-only LiveData type, so callers can observe it but not write
   * to it.
   */
  fun observeState(): LiveData<SingleUseValue<DataResult>> = state

  /**
   * Traced for the text "abc": Stopped is written and the record gets type 0 and text "abc". On a
   * first scan countTexts returns 0, so the record is inserted and only Started follows. Scanning
   * "abc" again gives a count of 1, so Idle and then Started are written and nothing is inserted.
   */
  fun submitUnknown(content: String?): Job = viewModelScope.launch(dispatchers.dispatcher()) {
    state.value = SingleUseValue(DataResult.Stopped)
    try {
      val item = ScanRecord().apply {
        setType(0)
        if (!content.isNullOrEmpty()) {
          setText(content)
        }
      }

      // Duplicates are matched on the text alone; the type code plays no part in the lookup.
      if(countTexts(item.getText()) == 0) {
        dao.insertAll(item)
      } else {
        state.value = SingleUseValue(DataResult.Idle)
      }
      // This line is reached on both the insert path and the duplicate path, so Started marks a
      // completed submit, not that a row was added.
      state.value = SingleUseValue(DataResult.Started)

    } catch (error: Throwable) {
      // Failures while building the record, in the count query or in the insert all land here; the
      // throwable's message, which may be null, is carried in the error state.
      state.value = SingleUseValue(DataResult.InsertDataError(error.message))
    }
  }

  /**
   * Follows the same flow as submitUnknown with type 3. Because countTexts ignores the type, the
   * same text stored earlier under another type also counts as a duplicate.
   */
  fun submitIsbn(content: String?): Job = viewModelScope.launch(dispatchers.dispatcher()) {
    state.value = SingleUseValue(DataResult.Stopped)
    try {
      val item = ScanRecord().apply {
        setType(3)
        if (!content.isNullOrEmpty()) {
          setText(content)
        }
      }

      if(countTexts(item.getText()) == 0) {
        dao.insertAll(item)
      } else {
        state.value = SingleUseValue(DataResult.Idle)
      }
      state.value = SingleUseValue(DataResult.Started)

    } catch (error: Throwable) {
      state.value = SingleUseValue(DataResult.InsertDataError(error.message))
    }

  }

  /**
   * Follows the same flow with type 5; the text is again the only duplicate key.
   */
  fun submitProduct(content: String?): Job = viewModelScope.launch(dispatchers.dispatcher()) {
    state.value = SingleUseValue(DataResult.Stopped)
    try {
      val item = ScanRecord().apply {
        setType(5)
        if (!content.isNullOrEmpty()) {
          setText(content)
        }
      }

      if(countTexts(item.getText()) == 0) {
        dao.insertAll(item)
      } else {
        state.value = SingleUseValue(DataResult.Idle)
      }
      state.value = SingleUseValue(DataResult.Started)

    } catch (error: Throwable) {
      state.value = SingleUseValue(DataResult.InsertDataError(error.message))
    }
  }

  /**
   * Follows the same flow with type 7; an empty or null content leaves the text unset before the
   * lookup.
   */
  fun submitText(content: String?): Job = viewModelScope.launch(dispatchers.dispatcher()) {
    state.value = SingleUseValue(DataResult.Stopped)
    try {
      val item = ScanRecord().apply {
        setType(7)
        if (!content.isNullOrEmpty()) {
          setText(content)
        }
      }


      if(countTexts(item.getText()) == 0) {
        dao.insertAll(item)
      } else {
        state.value = SingleUseValue(DataResult.Idle)
      }
      state.value = SingleUseValue(DataResult.Started)

    } catch (error: Throwable) {
      state.value = SingleUseValue(DataResult.InsertDataError(error.message))
    }

  }

  /**
   * Only the first address line of the first address, the first email, the first phone and the
   * first url are kept; later entries in those lists are dropped.
   */
  fun submitContact(content: Barcode.ContactInfo?): Job = viewModelScope.launch(dispatchers.dispatcher()) {
    state.value = SingleUseValue(DataResult.Stopped)
    try {
      val item = ScanRecord().apply {
        setType(1)
        if (content != null) {
          if (!content.name?.formattedName.isNullOrEmpty()) {
            setName(content.name?.formattedName)
          }
          if (content.addresses.size > 0) {
            // The outer list is checked for size before indexing, but the inner list is indexed
            // with firstOrNull, so an address without lines sets none.
            setAddress(content.addresses[0].addressLines.firstOrNull())
          }
          if (content.emails.size > 0) {
            setEmailId(content.emails[0].address)
          }
          if (content.phones.size > 0) {
            setPhoneNumber(content.phones[0].number)
          }
          if (!content.organization.isNullOrEmpty()) {
            setOrgName(content.organization)
          }
          if (content.urls.size > 0) {
            setWebLink(content.urls[0])
          }
        }
      }

      // Without data nothing is looked up or stored
      if (content != null) {
        // Contacts are matched on phone number and scan type only, so two contacts with the same
        // number but different names count as duplicates.
        if(countContacts(item.getPhoneNumber(), item.getScanType()) == 0) {
          dao.insertAll(item)
        } else {
          state.value = SingleUseValue(DataResult.Idle)
        }
      }
      // For a null contact this still follows Stopped directly, with nothing looked up or stored.
      state.value = SingleUseValue(DataResult.Started)

    } catch (error: Throwable) {
      state.value = SingleUseValue(DataResult.InsertDataError(error.message))
    }

  }

  fun submitEmail(content: Barcode.Email?): Job = viewModelScope.launch(dispatchers.dispatcher()) {
    state.value = SingleUseValue(DataResult.Stopped)
    try {
      val item = ScanRecord().apply {
        setType(2)
        if (content != null) {
          if (!content.address.isNullOrEmpty()) {
            setAddress(content.address)
          }
          if (!content.body.isNullOrEmpty()) {
            setBody(content.body)
          }
          if (!content.subject.isNullOrEmpty()) {
            setSubject(content.subject)
          }
          // The email's own type from the barcode is stored as the scan type, but the duplicate
          // check below does not use it.
          setScanType(content.type)
        }
      }

      // Address, subject and body together identify an email; any field left unset goes into the
      // query as null.
      if(countEmails(item.getAddress(), item.getSubject(), item.getBody()) == 0) {
        dao.insertAll(item)
      } else {
        state.value = SingleUseValue(DataResult.Idle)
      }
      state.value = SingleUseValue(DataResult.Started)

    } catch (error: Throwable) {
      state.value = SingleUseValue(DataResult.InsertDataError(error.message))
    }

  }

  fun submitPhone(content: Barcode.Phone?): Job = viewModelScope.launch(dispatchers.dispatcher()) {
    state.value = SingleUseValue(DataResult.Stopped)
    try {
      val item = ScanRecord().apply {
        setType(4)
        if(content != null) {
          if(!content.number.isNullOrEmpty()){
            setPhoneNumber(content.number)
          }
          // The phone type is copied even when the number is empty.
          setScanType(content.type)
        }
      }

      // Phones are matched on number and on the phone type taken from the barcode, so the same
      // number scanned with two different types is stored twice.
      if(countPhones(item.getPhoneNumber(), item.getScanType()) == 0) {
        dao.insertAll(item)
      } else {
        state.value = SingleUseValue(DataResult.Idle)
      }
      state.value = SingleUseValue(DataResult.Started)

    } catch (error: Throwable) {
      state.value = SingleUseValue(DataResult.InsertDataError(error.message))
    }

  }

  fun submitCalendarEvent(content: Barcode.CalendarEvent?): Job = viewModelScope.launch(dispatchers.dispatcher()) {
    state.value = SingleUseValue(DataResult.Stopped)
    try {
      val item = ScanRecord().apply {
        setType(11)
        if(content != null) {
          if (!content.summary.isNullOrEmpty()) {
            setSummary(content.summary)
          }
          if (!content.description.isNullOrEmpty()) {
            setDescription(content.description)
          }
          if (!content.location.isNullOrEmpty()) {
            setLocation(content.location)
          }
          if (!content.organizer.isNullOrEmpty()) {
            setOrganizer(content.organizer)
          }
          if (!content.status.isNullOrEmpty()) {
            setStatus(content.status)
          }

          // Unparsable dates are left unset
          content.start?.let { start ->
            try {
              // The formatter gets the UTC zone before parsing, so the raw value is read as UTC
              // rather than in the device's local zone.
              val formatter = AppUtils.dateFormat().apply { timeZone = TimeZone.getTimeZone("UTC") }
              setStart(formatter.parse(start.rawValue))
            }
            catch (ignore: Exception){}
          }

          content.end?.let { end ->
            try {
              // The end date is parsed the same way as the start, independently, so one date can
              // be set while the other stays unset.
              val formatter = AppUtils.dateFormat().apply { timeZone = TimeZone.getTimeZone("UTC") }
              setEnd(formatter.parse(end.rawValue))
            }
            catch (ignore: Exception){}
          }
        }
      }

      // Events are matched on start and end only: two events at the same times with different
      // summaries count as one, and unset dates are passed as null.
      if(countCalendarEvents(item.getStart(), item.getEnd()) == 0) {
        dao.insertAll(item)
      } else {
        state.value = SingleUseValue(DataResult.Idle)
      }
      state.value = SingleUseValue(DataResult.Started)

    } catch (error: Throwable) {
      state.value = SingleUseValue(DataResult.InsertDataError(error.message))
    }
  }

  fun submitDriverLicense(content: Barcode.DriverLicense?): Job = viewModelScope.launch(dispatchers.dispatcher()) {
    state.value = SingleUseValue(DataResult.Stopped)

    try {
      val item = ScanRecord().apply {
        setType(12)
        if(content != null) {
          // Each licence field is copied only when non-empty, and the rest stay unset on the
          // record.
          if (!content.addressCity.isNullOrEmpty()) {
            setAddressCity(content.addressCity)
          }
          if (!content.addressState.isNullOrEmpty()) {
            setAddressState(content.addressState)
          }
          if (!content.addressStreet.isNullOrEmpty()) {
            setAddressStreet(content.addressStreet)
          }
          if (!content.addressZip.isNullOrEmpty()) {
            setAddressZip(content.addressZip)
          }
          if (!content.birthDate.isNullOrEmpty()) {
            setBirthDate(content.birthDate)
          }
          if (!content.documentType.isNullOrEmpty()) {
            setDocumentType(content.documentType)
          }
          if (!content.expiryDate.isNullOrEmpty()) {
            setExpiryDate(content.expiryDate)
          }
          if (!content.firstName.isNullOrEmpty()) {
            setFirstName(content.firstName)
          }

          if (!content.middleName.isNullOrEmpty()) {
            setMiddleName(content.middleName)
          }
          if (!content.lastName.isNullOrEmpty()) {
            setLastName(content.lastName)
          }

          if (!content.gender.isNullOrEmpty()) {
            setGender(content.gender)
          }

          if (!content.issueDate.isNullOrEmpty()) {
            setIssueDate(content.issueDate)
          }

          if (!content.issuingCountry.isNullOrEmpty()) {
            setIssuingCountry(content.issuingCountry)
          }

          if (!content.licenseNumber.isNullOrEmpty()) {
            setLicenseNumber(content.licenseNumber)
          }
        }
      }

      // Duplicates are matched on license number alone. If it was never set, countDriverLicenses throws
      // on the null and the call ends at InsertDataError.
      if(countDriverLicenses(item.getLicenseNumber()) == 0) {
        dao.insertAll(item)
      } else {
        state.value = SingleUseValue(DataResult.Idle)
      }
      state.value = SingleUseValue(DataResult.Started)

    } catch (error: Throwable) {
      state.value = SingleUseValue(DataResult.InsertDataError(error.message))
    }

  }

  fun submitWifi(content: Barcode.WiFi?): Job = viewModelScope.launch(dispatchers.dispatcher()) {
    state.value = SingleUseValue(DataResult.Stopped)
    try {
      val item = ScanRecord().apply {
        setType(9)
        if(content != null) {
          if (!content.ssid.isNullOrEmpty()) {
            setSsid(content.ssid)
          }
          if (!content.password.isNullOrEmpty()) {
            setPassword(content.password)
          }
          // The encryption type is copied even when the ssid and password are empty.
          setEncryptionType(content.encryptionType)
        }
      }

      // Networks are matched on ssid alone, so rescanning a known network with a new password does
      // not store the new password.
      if(countWifiNetworks(item.getSsid()) == 0) {
        dao.insertAll(item)
      } else {
        state.value = SingleUseValue(DataResult.Idle)
      }
      state.value = SingleUseValue(DataResult.Started)

    } catch (error: Throwable) {
      state.value = SingleUseValue(DataResult.InsertDataError(error.message))
    }

  }

  fun submitGeoPoint(content: Barcode.GeoPoint?): Job = viewModelScope.launch(dispatchers.dispatcher()) {
    state.value = SingleUseValue(DataResult.Stopped)
    try {
      val item = ScanRecord().apply {
        setType(10)
        if(content != null) {
          // Coordinates are copied without any check, so a point at 0.0, 0.0 is stored like any
          // other.
          setLat(content.lat)
          setLng(content.lng)
        }
      }

      // For example, if the DAO counts one stored record at latitude 48.85 and longitude 2.35,
      // scanning that point again writes Idle then Started and adds no second row.
      if(countLocations(item.getLat(), item.getLng()) == 0) {
        dao.insertAll(item)
      } else {
        state.value = SingleUseValue(DataResult.Idle)
      }
      state.value = SingleUseValue(DataResult.Started)

    } catch (error: Throwable) {
      state.value = SingleUseValue(DataResult.InsertDataError(error.message))
    }

  }

  fun submitUrl(content: Barcode.UrlBookmark?, url: String?): Job = viewModelScope.launch(dispatchers.dispatcher()) {
    state.value = SingleUseValue(DataResult.Stopped)
    try {
      val item = ScanRecord().apply {
        // The title is copied only when non-empty; the link handling below decides the stored url.
        setType(8)
        if(content != null) {
          if (!content.title.isNullOrEmpty()) {
            setTitle(content.title)
          }
          // An empty link falls back to the given url, a missing one is left unset
          val link = content.url
          if (link != null) {
            if (link.isNotEmpty()) {
              setUrl(link)
            }
            else
            {
              setUrl(url)
            }
          }
        }
      }

      // URLs are matched on url and scan type together, so a different title alone does not make a
      // new entry.
      if(countUrls(item.getUrl(), item.getScanType()) == 0) {
        dao.insertAll(item)
      }
      else {
        state.value = SingleUseValue(DataResult.Idle)
      }
      state.value = SingleUseValue(DataResult.Started)

    } catch (error: Throwable) {
      state.value = SingleUseValue(DataResult.InsertDataError(error.message))
    }

  }

  fun submitSms(content: Barcode.Sms?): Job = viewModelScope.launch(dispatchers.dispatcher()) {
    state.value = SingleUseValue(DataResult.Stopped)
    try {
      val item = ScanRecord().apply {
        setType(6)
        if(content != null) {
          if (!content.message.isNullOrEmpty()) {
            setMessage(content.message)
          }
          if (!content.phoneNumber.isNullOrEmpty()) {
            setPhoneNumber(content.phoneNumber)
          }
        }
      }

      // SMS records are matched on message, phone number and scan type together, so the same
      // message to a different number is stored as a new row.
      if(countSms(item.getMessage(), item.getPhoneNumber(), item.getScanType()) == 0) {
        dao.insertAll(item)
      } else {
        state.value = SingleUseValue(DataResult.Idle)
      }
      state.value = SingleUseValue(DataResult.Started)

    } catch (error: Throwable) {
      state.value = SingleUseValue(DataResult.InsertDataError(error.message))
    }

  }

  // The lookups below return how many stored records already match
  private suspend fun countContacts(phoneNumber: String, subtype: Int?): Int {
    // The async child runs the DAO call in the caller's coroutine context and is awaited at once,
    // so the helper returns the same count as a direct call. An exception from the query
    // propagates out of coroutineScope into the submit's catch block.
    return coroutineScope {
      async {
        return@async dao.countByContactPhoneAndScanType(phoneNumber, subtype)
      }.await()
    }
  }

  /**
   * Takes a non-null String, so the text passed in must already be set on the record.
   */
  private suspend fun countTexts(text: String): Int {
    return coroutineScope {
      async {
        return@async dao.countByText(text)
      }.await()
    }
  }

  private suspend fun countSms(message: String, phoneNumber: String, subtype: Int?): Int {
    return coroutineScope {
      async {
        return@async dao.countByMessagePhoneNumberAndScanType(message, phoneNumber, subtype)
      }.await()
    }
  }

  /**
   * Latitude and longitude are passed through as nullable values, and the DAO decides how nulls
   * are matched.
   */
  private suspend fun countLocations(latitude: Double?, longitude: Double?): Int {
    return coroutineScope {
      async {
        return@async dao.countByLatLng(latitude, longitude)
      }.await()
    }
  }

  private suspend fun countDriverLicenses(licenseNumber: String?): Int {
    return coroutineScope {
      async {
        // Throws a NullPointerException when licenseNumber is null, before the query runs.
        return@async dao.countByLicenseNumber(licenseNumber!!)
      }.await()
    }
  }

  private suspend fun countPhones(phoneNumber: String, subtype: Int?): Int {
    return coroutineScope {
      async {
        return@async dao.countByPhoneNumberAndScanType(phoneNumber, subtype)
      }.await()
    }
  }

  /**
   * Takes a non-null ssid, unlike the nullable keys used by the email and url lookups.
   */
  private suspend fun countWifiNetworks(ssid: String): Int {
    return coroutineScope {
      async {
        return@async dao.countBySsid(ssid)
      }.await()
    }
  }

  private suspend fun countEmails(address: String?, subject: String?, body: String?): Int {
    return coroutineScope {
      async {
        return@async dao.countByAddressSubjectAndBody(address, subject, body)
      }.await()
    }
  }

  /**
   * Dates are compared as the parsed Date values, not as the raw strings from the barcode.
   */
  private suspend fun countCalendarEvents(start: Date?, end: Date?): Int {
    return coroutineScope {
      async {
        return@async dao.countByStartAndEnd(start, end)
      }.await()
    }
  }

  /**
   * Both url and subtype are nullable and are forwarded to the DAO unchanged.
   */
  private suspend fun countUrls(url: String?, subtype: Int?): Int {
    return coroutineScope {
      async {
        return@async dao.countByUrlAndScanType(url, subtype)
      }.await()
    }
  }
}

/**
 * The submits write their states from the dispatcher's background thread: each write reaches the main thread's observers
 * one by one and in order (postValue would keep only the last of a quick Idle, Started pair).
 */
private class MainThreadLiveData<T>(value: T) : MutableLiveData<T>(value) {
  /**
   * On the main thread the value is set immediately; from any other thread a new Handler posts the
   * write to the main looper. Until that posted write runs, reading value from a background thread
   * still returns the previous state.
   */
  override fun setValue(value: T) {
    if (Looper.myLooper() == Looper.getMainLooper()) super.setValue(value) else Handler(Looper.getMainLooper()).post { super.setValue(value) }
  }
}
