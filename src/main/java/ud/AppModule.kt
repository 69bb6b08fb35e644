@file:JvmName("AppModule")

package ud

import app.scanner.AppPreferences
import app.scanner.ConsentManager
import app.scanner.DefaultDispatcherProvider
import app.scanner.DispatcherProvider
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The app's Koin definitions (started by MyApplication with DataModule). Read from Java as AppModule.getAppModule().
 */
val appModule = module {
    single<DispatcherProvider> { DefaultDispatcherProvider() }
    single { AppPreferences(androidContext()) }
    single { ConsentManager.companion.getOrCreate(androidContext()) }

    // View models (each part adds its own here, e.g. viewModel { HistoryViewModel(androidApplication(), get()) }):
}
