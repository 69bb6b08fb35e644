/*
 * A ThreadLocal supplier of Random instances, each built with Random's default constructor, so
 * threads draw values without sharing a generator.
 */
package random;

import java.util.Random;

/**
 * Per-thread storage of a java.util.Random, one created on a thread's first get() (Kotlin's own is an
 * anonymous class inside FallbackThreadLocalRandom, so it cannot be named here).
 */
final class RandomStorage extends ThreadLocal<Random> {
    @Override
    protected Random initialValue() {
        return new Random();
    }
}
