/*
 * The DAO definition resolves the AppDatabase singleton, so every DAO lookup shares one database
 * instance.
 */
@file:JvmName("DataModule")

package ud

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import sol.myscanner.db.AppDatabase

/**
 * The database and its DAO.
 */
val dataModule = module {
    single { AppDatabase.companion.getDatabase(androidContext()) }
    single { get<AppDatabase>().scanDao() }
}
