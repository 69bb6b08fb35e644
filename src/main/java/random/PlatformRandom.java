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
        Random random = storage.get();
        Intrinsics.checkNotNullExpressionValue(random, "implStorage.get()");
        return random;
    }
}
