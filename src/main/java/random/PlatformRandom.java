package random;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.AbstractPlatformRandom;

/**
 * Delegates random number generation to the {@link Random} held in its storage.
 */
public final class PlatformRandom extends AbstractPlatformRandom {

    private final RandomStorage storage = new RandomStorage();
    @Override
    public Random getImpl() {
        Object random = storage.get();
        Intrinsics.checkNotNullExpressionValue(random, "implStorage.get()");
        // The cast throws ClassCastException if the storage holds anything other than a Random.
        return (Random) random;
    }
}
