package di;

import kotlin.jvm.internal.Intrinsics;
import org.koin.core.registry.BeanRegistry;
import org.koin.core.registry.ScopeRegistry;
import scope.ContainerScope;

/**
 * DiContainer - Main container holding all definitions and scopes
 * Provides access to definitions registry and root scope
 */
public final class DiContainer {

    private final BeanRegistry definitions = new BeanRegistry();
    private final ScopeRegistry scopes = new ScopeRegistry();
    /**
     * Declared after definitions and scopes, so both are already set when the root scope receives
     * this container.
     */
    private final ContainerScope rootScope = new ContainerScope("-Root-", true, this);

    /**
     * Only the root scope is closed here; neither registry is cleared.
     */
    public final void close() {
        rootScope.close();
    }
    /**
     * Removes the given scope from the scope registry.
     */
    public final void deleteScope(String scopeId) {
        Intrinsics.checkParameterIsNotNull(scopeId, "scopeId");
        scopes.deleteScopeInstance(scopeId);
    }

    public final ContainerScope getRootScope() {
        return rootScope;
    }

    public final BeanRegistry getDefinitions() {
        return definitions;
    }
}
