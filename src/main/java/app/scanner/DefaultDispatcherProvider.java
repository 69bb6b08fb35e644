package app.scanner;

import ic.g0_2;

public final class DefaultDispatcherProvider implements DispatcherProvider {
    @Override
    public g0_2 dispatcher() {
        // Uses the shared default from DispatcherDefaults rather than a dispatcher of its own.
        return DispatcherProvider.DispatcherDefaults.defaultDispatcher(this);
    }
}
