package app.scanner;

import ic.g0_2;
import ic.x0_2;

public interface DispatcherProvider {
    g0_2 dispatcher();

    public static abstract class DispatcherDefaults {
        /**
         * The provider argument is ignored, so every caller gets the same x0_2.a() result.
         */
        public static g0_2 defaultDispatcher(DispatcherProvider dispatcherProvider) {
            return x0_2.a();
        }
    }
}
