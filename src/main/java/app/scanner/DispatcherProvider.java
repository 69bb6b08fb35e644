package app.scanner;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public interface DispatcherProvider {
    CoroutineDispatcher dispatcher();

    public static abstract class DispatcherDefaults {
        /**
         * The provider argument is ignored, so every caller gets the same Dispatchers.getDefault() result.
         */
        public static CoroutineDispatcher defaultDispatcher(DispatcherProvider dispatcherProvider) {
            return Dispatchers.getDefault();
        }
    }
}
