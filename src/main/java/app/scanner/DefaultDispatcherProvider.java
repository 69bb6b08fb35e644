/*
 * Supplies Dispatchers.getDefault() through the shared DispatcherDefaults helper.
 */
package app.scanner;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DefaultDispatcherProvider implements DispatcherProvider {
    @Override
    public CoroutineDispatcher dispatcher() {
        return DispatcherProvider.DispatcherDefaults.defaultDispatcher(this);
    }
}
