@file:JvmName("DataModule")

package ud

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import sol.myscanner.db.AppDatabase

/**
 * The database and its DAO. Read from Java as DataModule.a().
 */
@get:JvmName("a")
val dataModule = module {
    single { AppDatabase.companion.getDatabase(androidContext()) }
    single { get<AppDatabase>().scanDao() }
}
