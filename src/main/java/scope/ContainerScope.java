/*
 * Holds a scope's id, root flag and owning container. close passes the id to the container's
 * deleteScope, so the id must match the key the container registered the scope under.
 */
package scope;

import di.DiContainer;

/**
 * The root scope of the copy di.DiContainer (Koin 2.0.1's own org.koin.core.scope.Scope takes the real
 * org.koin.core.Koin, which the copy is not).
 */
public final class ContainerScope {
    private final String id;
    private final boolean isRoot;
    private final DiContainer container;

    public ContainerScope(String id, boolean isRoot, DiContainer container) {
        this.id = id;
        this.isRoot = isRoot;
        this.container = container;
    }

    // As Koin's Scope.close: the closed scope leaves its container's scope registry.
    public void close() {
        container.deleteScope(id);
    }
}
