package app.history

import android.app.Application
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
import model.ScanRecord
import app.scanner.AdConsentChecker
import app.scanner.DispatcherProvider
import app.scanner.SingleUseValue
import sol.myscanner.db.AppDatabase
import t8.a_2

class HistoryViewModel(
  application: Application,
  private val dispatchers: DispatcherProvider,
) : AndroidViewModel(application) {
  /**
   * Starts as Cleared. Each submit call then posts Stopped, then Idle if a match already exists,
   * then Started; any exception ends it at InsertDataError instead of Started.
   */
  private val state: MutableLiveData<SingleUseValue<DataResult>> = MutableLiveData(
    SingleUseValue(DataResult.Cleared)
  )
  /**
   * Construction fails with a NullPointerException if getInstance returns null.
   */
  private val dao = AppDatabase.getInstance(application)!!.scanDao()

  fun observeState(): LiveData<SingleUseValue<DataResult>> = state

  /**
   * Empty or null content leaves the text unset. The duplicate check then runs against whatever
   * getText returns for an unset record.
   */
  fun submitSku(content: String?): Job = viewModelScope.launch(dispatchers.dispatcher()) {
    state.value = SingleUseValue(DataResult.Stopped)
    try {
      val item = ScanRecord().apply {
        setType(0)
        if (!content.isNullOrEmpty()) {
          setText(content)
        }
      }

      // A zero count means no stored match, so the record is inserted. Otherwise Idle is posted
      // and nothing is written.
      if(findByKeyword(item.getText()) == 0) {
        dao.insertAll(item)
      } else {
        state.value = SingleUseValue(DataResult.Idle)
      }
      // Started is posted on both paths, so observers see it after Idle when the record was a
      // duplicate.
      state.value = SingleUseValue(DataResult.Started)

    } catch (error: Throwable) {
      state.value = SingleUseValue(DataResult.InsertDataError(error.message))
    }
  }

  fun submitTag(content: String?): Job = viewModelScope.launch(dispatchers.dispatcher()) {
    state.value = SingleUseValue(DataResult.Stopped)
    try {
      val item = ScanRecord().apply {
        setType(3)
        if (!content.isNullOrEmpty()) {
          setText(content)
        }
      }

      if(findByKeyword(item.getText()) == 0) {
        dao.insertAll(item)
      } else {
        state.value = SingleUseValue(DataResult.Idle)
      }
      state.value = SingleUseValue(DataResult.Started)

    } catch (error: Throwable) {
      state.value = SingleUseValue(DataResult.InsertDataError(error.message))
    }

  }

  fun submitCategory(content: String?): Job = viewModelScope.launch(dispatchers.dispatcher()) {
    state.value = SingleUseValue(DataResult.Stopped)
    try {
      val item = ScanRecord().apply {
        setType(5)
        if (!content.isNullOrEmpty()) {
          setText(content)
        }
      }

      if(findByKeyword(item.getText()) == 0) {
        dao.insertAll(item)
      } else {
        state.value = SingleUseValue(DataResult.Idle)
      }
      state.value = SingleUseValue(DataResult.Started)

    } catch (error: Throwable) {
      state.value = SingleUseValue(DataResult.InsertDataError(error.message))
    }
  }

  fun submitName(content: String?): Job = viewModelScope.launch(dispatchers.dispatcher()) {
    state.value = SingleUseValue(DataResult.Stopped)
    try {
      val item = ScanRecord().apply {
        setType(7)
        if (!content.isNullOrEmpty()) {
          setText(content)
        }
      }


      if(findByKeyword(item.getText()) == 0) {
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
   * Only the first address, email, phone number and website are kept; further entries are dropped.
   */
  fun submitDelivery(content: a_2.d_2?): Job = viewModelScope.launch(dispatchers.dispatcher()) {
    state.value = SingleUseValue(DataResult.Stopped)
    try {
      val item = ScanRecord().apply {
        setType(1)
        if (content != null) {
          if (!content.c()?.a().isNullOrEmpty()) {
            setName(content.c()?.a())
          }
          if (content.a().size > 0) {
            // The outer list is checked for size before indexing, but the inner list is indexed
            // directly.
            setAddress(content.a()[0].a()[0])
          }
          if (content.b().size > 0) {
            setEmail(content.b()[0].a())
          }
          if (content.e().size > 0) {
            setPhoneNumber(content.e()[0].a())
          }
          if (!content.d().isNullOrEmpty()) {
            setOrganization(content.d())
          }
          if (content.f().size > 0) {
            setWebsite(content.f()[0])
          }
        }
      }

      // Without data nothing is looked up or stored
      if (content != null) {
        // Duplicates are judged by phone number and subtype only. Name, email and the other fields
        // do not affect the match.
        if(searchByTitle(item.getPhoneNumber(), item.getSubtype()) == 0) {
          dao.insertAll(item)
        } else {
          state.value = SingleUseValue(DataResult.Idle)
        }
      }
      state.value = SingleUseValue(DataResult.Started)

    } catch (error: Throwable) {
      state.value = SingleUseValue(DataResult.InsertDataError(error.message))
    }

  }

  fun submitFlight(content: a_2.f_2?): Job = viewModelScope.launch(dispatchers.dispatcher()) {
    state.value = SingleUseValue(DataResult.Stopped)
    try {
      val item = ScanRecord().apply {
        setType(2)
        if (content != null) {
          if (!content.a().isNullOrEmpty()) {
            setAddress(content.a())
          }
          if (!content.b().isNullOrEmpty()) {
            setBody(content.b())
          }
          if (!content.c().isNullOrEmpty()) {
            setSubject(content.c())
          }
          // Subtype is copied whenever content is present, even when the text fields are empty.
          setSubtype(content.d())
        }
      }

      // All three of address, subject and body must line up for a record to count as a match.
      if(searchByThreeFields(item.getAddress(), item.getSubject(), item.getBody()) == 0) {
        dao.insertAll(item)
      } else {
        state.value = SingleUseValue(DataResult.Idle)
      }
      state.value = SingleUseValue(DataResult.Started)

    } catch (error: Throwable) {
      state.value = SingleUseValue(DataResult.InsertDataError(error.message))
    }

  }

  fun submitImage(content: a_2.i_2?): Job = viewModelScope.launch(dispatchers.dispatcher()) {
    state.value = SingleUseValue(DataResult.Stopped)
    try {
      val item = ScanRecord().apply {
        setType(4)
        if(content != null) {
          if(!content.a().isNullOrEmpty()){
            setPhoneNumber(content.a())
          }
          setSubtype(content.b())
        }
      }

      if(searchByNameAndPage(item.getPhoneNumber(), item.getSubtype()) == 0) {
        dao.insertAll(item)
      } else {
        state.value = SingleUseValue(DataResult.Idle)
      }
      state.value = SingleUseValue(DataResult.Started)

    } catch (error: Throwable) {
      state.value = SingleUseValue(DataResult.InsertDataError(error.message))
    }

  }

  fun submitBook(content: a_2.c_2?): Job = viewModelScope.launch(dispatchers.dispatcher()) {
    state.value = SingleUseValue(DataResult.Stopped)
    try {
      val item = ScanRecord().apply {
        setType(11)
        if(content != null) {
          if (!content.g().isNullOrEmpty()) {
            setSummary(content.g())
          }
          if (!content.a().isNullOrEmpty()) {
            setDescription(content.a())
          }
          if (!content.c().isNullOrEmpty()) {
            setLocation(content.c())
          }
          if (!content.d().isNullOrEmpty()) {
            setOrganizer(content.d())
          }
          if (!content.f().isNullOrEmpty()) {
            setStatus(content.f())
          }

          // Unparsable dates are left unset
          content.e()?.let { start ->
            try {
              val formatter = AdConsentChecker.dateFormat().apply { timeZone = TimeZone.getTimeZone("UTC") }
              setStart(formatter.parse(start.a()))
            }
            catch (ignore: Exception){}
          }

          content.b()?.let { end ->
            try {
              val formatter = AdConsentChecker.dateFormat().apply { timeZone = TimeZone.getTimeZone("UTC") }
              setEnd(formatter.parse(end.a()))
            }
            catch (ignore: Exception){}
          }
        }
      }

      // Start or end may still be null here if it was missing or failed to parse.
      if(searchByDateRange(item.getStart(), item.getEnd()) == 0) {
        dao.insertAll(item)
      } else {
        state.value = SingleUseValue(DataResult.Idle)
      }
      state.value = SingleUseValue(DataResult.Started)

    } catch (error: Throwable) {
      state.value = SingleUseValue(DataResult.InsertDataError(error.message))
    }
  }

  fun submitAddress(content: a_2.e_2?): Job = viewModelScope.launch(dispatchers.dispatcher()) {
    state.value = SingleUseValue(DataResult.Stopped)

    try {
      val item = ScanRecord().apply {
        setType(12)
        if(content != null) {
          if (!content.a().isNullOrEmpty()) {
            setAddressCity(content.a())
          }
          if (!content.b().isNullOrEmpty()) {
            setAddressState(content.b())
          }
          if (!content.c().isNullOrEmpty()) {
            setAddressStreet(content.c())
          }
          if (!content.d().isNullOrEmpty()) {
            setAddressZip(content.d())
          }
          if (!content.e().isNullOrEmpty()) {
            setBirthDate(content.e())
          }
          if (!content.f().isNullOrEmpty()) {
            setDocumentType(content.f())
          }
          if (!content.g().isNullOrEmpty()) {
            setExpiryDate(content.g())
          }
          if (!content.h().isNullOrEmpty()) {
            setFirstName(content.h())
          }

          if (!content.n().isNullOrEmpty()) {
            setMiddleName(content.n())
          }
          if (!content.l().isNullOrEmpty()) {
            setLastName(content.l())
          }

          if (!content.i().isNullOrEmpty()) {
            setGender(content.i())
          }

          if (!content.j().isNullOrEmpty()) {
            setIssueDate(content.j())
          }

          if (!content.k().isNullOrEmpty()) {
            setIssuingCountry(content.k())
          }

          if (!content.m().isNullOrEmpty()) {
            setLicenseNumber(content.m())
          }
        }
      }

      // Duplicates are matched on license number alone. If it was never set, searchByCode throws
      // on the null and the call ends at InsertDataError.
      if(searchByCode(item.getLicenseNumber()) == 0) {
        dao.insertAll(item)
      } else {
        state.value = SingleUseValue(DataResult.Idle)
      }
      state.value = SingleUseValue(DataResult.Started)

    } catch (error: Throwable) {
      state.value = SingleUseValue(DataResult.InsertDataError(error.message))
    }

  }

  fun submitContact(content: a_2.l_2?): Job = viewModelScope.launch(dispatchers.dispatcher()) {
    state.value = SingleUseValue(DataResult.Stopped)
    try {
      val item = ScanRecord().apply {
        setType(9)
        if(content != null) {
          if (!content.c().isNullOrEmpty()) {
            setSsid(content.c())
          }
          if (!content.b().isNullOrEmpty()) {
            setPassword(content.b())
          }
          // The encryption type is stored even when SSID and password are empty.
          setEncryptionType(content.a())
        }
      }

      // Only the SSID decides whether the record already exists, so a changed password under the
      // same SSID is not stored again.
      if(findBySlug(item.getSsid()) == 0) {
        dao.insertAll(item)
      } else {
        state.value = SingleUseValue(DataResult.Idle)
      }
      state.value = SingleUseValue(DataResult.Started)

    } catch (error: Throwable) {
      state.value = SingleUseValue(DataResult.InsertDataError(error.message))
    }

  }

  fun submitCoordinates(content: a_2.g_2?): Job = viewModelScope.launch(dispatchers.dispatcher()) {
    state.value = SingleUseValue(DataResult.Stopped)
    try {
      val item = ScanRecord().apply {
        setType(10)
        if(content != null) {
          // Latitude and longitude are copied without range checks.
          setLatitude(content.a())
          setLongitude(content.b())
        }
      }

      if(searchByLocation(item.getLatitude(), item.getLongitude()) == 0) {
        dao.insertAll(item)
      } else {
        state.value = SingleUseValue(DataResult.Idle)
      }
      state.value = SingleUseValue(DataResult.Started)

    } catch (error: Throwable) {
      state.value = SingleUseValue(DataResult.InsertDataError(error.message))
    }

  }

  fun submitSupplier(content: a_2.k_2?, url: String?): Job = viewModelScope.launch(dispatchers.dispatcher()) {
    state.value = SingleUseValue(DataResult.Stopped)
    try {
      val item = ScanRecord().apply {
        setType(8)
        if(content != null) {
          if (!content.a().isNullOrEmpty()) {
            setTitle(content.a())
          }
          // An empty link falls back to the given url, a missing one is left unset
          val link = content.b()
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

      // The lookup uses the url as chosen above, so a record whose link fell back to the given url
      // matches on that url.
      if(findByNameAndLimit(item.getUrl(), item.getSubtype()) == 0) {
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

  fun submitRecord(content: a_2.j_2?): Job = viewModelScope.launch(dispatchers.dispatcher()) {
    state.value = SingleUseValue(DataResult.Stopped)
    try {
      val item = ScanRecord().apply {
        setType(6)
        if(content != null) {
          if (!content.a().isNullOrEmpty()) {
            setMessage(content.a())
          }
          if (!content.b().isNullOrEmpty()) {
            setPhoneNumber(content.b())
          }
        }
      }

      // Message, phone number and subtype are passed together to the lookup.
      if(searchByTwoKeys(item.getMessage(), item.getPhoneNumber(), item.getSubtype()) == 0) {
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
  private suspend fun searchByTitle(title: String, page: Int?): Int {
    // The query runs in a child coroutine that is awaited at once. The caller suspends until the
    // count is known, and a query failure reaches the caller's catch.
    return coroutineScope {
      async {
        return@async dao.findByTitle(title, page).size
      }.await()
    }
  }

  private suspend fun findByKeyword(search: String): Int {
    return coroutineScope {
      async {
        return@async dao.findByKeyword(search).size
      }.await()
    }
  }

  private suspend fun searchByTwoKeys(first: String, second: String, page: Int?): Int {
    return coroutineScope {
      async {
        return@async dao.findByTitleFirstOrSecondWithPage(first, second, page).size
      }.await()
    }
  }

  private suspend fun searchByLocation(latitude: Double?, longitude: Double?): Int {
    return coroutineScope {
      async {
        return@async dao.findByLatitudeAndLongitude(latitude, longitude).size
      }.await()
    }
  }

  private suspend fun searchByCode(code: String?): Int {
    return coroutineScope {
      async {
        // Throws a NullPointerException when code is null, before the query runs.
        return@async dao.findByCode(code!!).size
      }.await()
    }
  }

  private suspend fun searchByNameAndPage(title: String, page: Int?): Int {
    return coroutineScope {
      async {
        return@async dao.findByNameAndPage(title, page).size
      }.await()
    }
  }

  private suspend fun findBySlug(slug: String): Int {
    return coroutineScope {
      async {
        return@async dao.findBySlug(slug).size
      }.await()
    }
  }

  private suspend fun searchByThreeFields(first: String?, second: String?, third: String?): Int {
    return coroutineScope {
      async {
        return@async dao.findByThreeFields(first, second, third).size
      }.await()
    }
  }

  private suspend fun searchByDateRange(firstDate: Date?, secondDate: Date?): Int {
    return coroutineScope {
      async {
        // Either date may be null when it was not set on the record.
        return@async dao.findByDateRange(firstDate, secondDate).size
      }.await()
    }
  }

  private suspend fun findByNameAndLimit(name: String?, limit: Int?): Int {
    return coroutineScope {
      async {
        return@async dao.findByNameAndLimit(name, limit).size
      }.await()
    }
  }
}
