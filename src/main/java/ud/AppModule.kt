/*
 * JvmName makes Java see these top-level declarations under the class name AppModule. The
 * singletons are created once from the Android context. Each view model gets the Application plus
 * one dependency, which get() finds by its constructor's parameter type.
 */
@file:JvmName("AppModule")

package ud

import app.history.HistoryListViewModel
import app.scanner.AppPreferences
import app.scanner.ConsentManager
import app.scanner.DefaultDispatcherProvider
import app.scanner.DispatcherProvider
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import org.koin.androidx.viewmodel.dsl.viewModel

/**
 * The app's Koin definitions (started by MyApplication with DataModule).
 */
val appModule = module {
    // Registered under the interface, so lookups must ask for DispatcherProvider.
    single<DispatcherProvider> { DefaultDispatcherProvider() }
    single { AppPreferences(androidContext()) }
    single { ConsentManager.companion.getOrCreate(androidContext()) }

    // View models:
    viewModel { app.history.HistoryViewModel(androidApplication(), get()) }
    viewModel { HistoryListViewModel(androidApplication(), get()) }
    viewModel { app.history.RecordViewModel(androidApplication(), get()) }
}
