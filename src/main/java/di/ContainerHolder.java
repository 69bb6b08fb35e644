/*
 * Lets a type expose a Koin container; the factory ignores its holder argument and returns the
 * global context's Koin.
 */
package di;

import di.global.GlobalKoinContext;
import org.koin.core.Koin;

public interface ContainerHolder {
    Koin getContainer();

    static abstract class ContainerFactory {
        public static Koin create(ContainerHolder holder) {
            return GlobalKoinContext.get().getKoin();
        }
    }
}
