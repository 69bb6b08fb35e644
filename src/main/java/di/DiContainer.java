package di;

import registry.DefinitionRegistry;
import registry.ScopeRegistry;
import runtime.Intrinsics;
import scope.ContainerScope;

/**
 * DiContainer - Main container holding all definitions and scopes
 * Provides access to definitions registry and root scope
 */
public final class DiContainer {

    private final DefinitionRegistry definitions = new DefinitionRegistry();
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
     * Removes the given scope from the definitions.
     */
    public final void deleteScope(String scopeId) {
        Intrinsics.checkParameterIsNotNull(scopeId, "scopeId");
        // Only the definitions registry changes; the scope registry keeps its entry.
        definitions.removeScope(scopeId);
    }

    public final ContainerScope getRootScope() {
        return rootScope;
    }

    public final DefinitionRegistry getDefinitions() {
        return definitions;
    }
}
