package di;

import di.global.GlobalKoinContext;

public interface ContainerHolder {
    DiContainer getContainer();

    static abstract class ContainerFactory {
        /**
         * The argument is ignored; the container always comes from the global context.
         */
        public static DiContainer create(ContainerHolder container) {
            return GlobalKoinContext.get().getContainer();
        }
    }
}
