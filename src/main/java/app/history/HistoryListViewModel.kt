/*
 * Reads records through the DAO on the injected dispatcher. It posts Loading and then either
 * success or error, each wrapped in SingleUseValue so an observer handles it once. refresh must
 * run before deleteItem, because deletion maps a list position to a record id through the rows
 * cached by the last refresh. A tab change takes effect only on the next refresh.
 */
package app.history

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.scanner.DispatcherProvider
import app.scanner.ItemMappingKt
import app.scanner.SingleUseValue
import data.DataResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import sol.myscanner.db.AppDatabase
import xd.DisplayItem

/**
 * The History screen's view model: loads the Scanned or the Created records (the selected tab)
 * as display rows and deletes one of them. Each result is posted once into [state].
 */
class HistoryListViewModel(
  application: Application,
  private val dispatchers: DispatcherProvider,
) : AndroidViewModel(application) {
  private val mutableState = MutableLiveData<SingleUseValue<DataResult>>()
  val state: LiveData<SingleUseValue<DataResult>> = mutableState

  /**
   * The DAO is obtained once, when the view model is created.
   */
  private val dao = AppDatabase.companion.getDatabase(application).scanDao()

  /** Scanned records have isScanned true, created ones false. */
  private var scannedSelected = true

  /** The rows last posted, in list order; deleteItem finds a record's id here by position. */
  private var rows = ArrayList<DisplayItem>()

  fun selectScannedTab(scanned: Boolean) {
    // Only stores the choice; the list is reloaded only when refresh is called.
    scannedSelected = scanned
  }

  fun isScannedSelected(): Boolean = scannedSelected

  fun refresh(): Job = viewModelScope.launch(dispatchers.dispatcher()) {
    // postValue is used because this runs on the injected dispatcher rather than necessarily the
    // main thread. LiveData delivers only the last value posted before the main thread handles it,
    // so observers may never see Loading.
    mutableState.postValue(SingleUseValue(DataResult.Loading))
    try {
      @Suppress("UNCHECKED_CAST")
      val list = ItemMappingKt.toDisplayItems(dao.listAll(scannedSelected)) as List<DisplayItem>
      // A copy, so removals in deleteItem change this cache and not the list handed to the view.
      rows = ArrayList(list)
      mutableState.postValue(SingleUseValue(DataResult.ListDataSuccess(list)))
    } catch (error: Throwable) {
      mutableState.postValue(SingleUseValue(DataResult.ListDataError(error.message)))
    }
  }

  fun deleteItem(position: Int, viewId: Int): Job = viewModelScope.launch(dispatchers.dispatcher()) {
    try {
      // The position must lie within the rows of the last refresh; an out-of-range one throws and
      // is posted as a delete error. The cache entry is removed only after the database delete
      // returns without throwing.
      dao.deleteById(rows[position].id)
      rows.removeAt(position)
      mutableState.postValue(SingleUseValue(DataResult.DeleteDataSuccess(position)))
    } catch (error: Throwable) {
      mutableState.postValue(SingleUseValue(DataResult.DeleteDataError(error.message)))
    }
  }
}
