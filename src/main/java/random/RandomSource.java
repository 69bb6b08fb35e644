/*
 * Abstract integer source whose DEFAULT instance forwards each call to one platform Random created
 * once when the class loads. DEFAULT is initialised before the platform field in declaration
 * order, but its methods read the field only when called, so they see it already set.
 */
package random;

import java.io.Serializable;

import kotlin.internal.PlatformImplementationsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.random.Random;

/**
 * Source of random integers; {@link #DEFAULT} delegates to the platform implementation.
 */
public abstract class RandomSource {

    public static final DefaultRandom DEFAULT = new DefaultRandom(null);

    private static final Random platform = PlatformImplementationsKt.IMPLEMENTATIONS.defaultPlatformRandom();

    public static final Random getPlatform() {
        return platform;
    }

    public abstract int nextInt();
    public abstract int nextIntBounded(int bound);

    public static final class DefaultRandom extends RandomSource implements Serializable {
        /**
         * The marker is ignored and the call goes to the private constructor, so DEFAULT passes
         * null.
         */
        public DefaultRandom(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public int nextInt() {
            return RandomSource.getPlatform().nextInt();
        }

        @Override
        public int nextIntBounded(int bound) {
            return RandomSource.getPlatform().nextInt(bound);
        }

        private DefaultRandom() {}
    }
}
