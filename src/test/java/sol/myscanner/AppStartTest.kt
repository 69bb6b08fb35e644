/*
 * Checks that, under Robolectric, the manifest's application class starts and registers itself,
 * and that it starts Koin with definitions for preferences, a non-main dispatcher and the DAO of
 * the app's database singleton. It also checks that a second onCreate in the same process replaces
 * the Koin context.
 */
package sol.myscanner

import app.scan.dao.GeneralInfoDaoImpl
import app.scan.dao.ScanDao
import app.scanner.AppPreferences
import app.scanner.DispatcherProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sol.myscanner.db.AppDatabase

/** The start: the manifest's MyApplication runs and Koin answers with the app's definitions. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @After
    fun closeDatabase() {
        AppDatabase.getInstance()?.close()
        AppDatabase.setInstance(null)
    }

    @Test
    fun applicationStartsKoinWithPreferencesAndTheDatabase() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MyApplication)
        assertSame(app, MyApplication.companion.getApplication())
        assertEquals("My Scanner", app.getString(R.string.app_name))

        val koin = GlobalContext.get().koin
        assertEquals("0", koin.get<AppPreferences>().appLang)
        assertTrue(koin.get<DispatcherProvider>().dispatcher() !== kotlinx.coroutines.Dispatchers.Main)
        val dao = koin.get<ScanDao>()
        assertTrue(dao is GeneralInfoDaoImpl)
        // The DAO Koin hands out is the very object the database singleton returns.
        assertSame(AppDatabase.getInstance(app).scanDao(), dao)
    }

    @Test
    fun aSecondStartInTheSameProcessReplacesKoin() {
        val before = GlobalContext.get()
        (RuntimeEnvironment.getApplication() as MyApplication).onCreate()
        // A second start installs a new global context rather than failing, and that context still
        // resolves the preferences.
        assertNotSame(before, GlobalContext.get())
        GlobalContext.get().koin.get<AppPreferences>()
    }
}
