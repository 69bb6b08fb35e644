package random;

import java.util.Random;

import runtime.Intrinsics;

/**
 * Delegates random number generation to the {@link Random} held in its storage.
 */
public final class PlatformRandom extends WrappedJavaRandom {

    private final RandomStorage storage = new RandomStorage();
    @Override
    public Random getRandom() {
        Object random = storage.get();
        Intrinsics.checkNotNullExpressionValue(random, "implStorage.get()");
        // The cast throws ClassCastException if the storage holds anything other than a Random.
        return (Random) random;
    }
}
