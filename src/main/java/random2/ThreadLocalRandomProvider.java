/*
 * Kotlin Random whose platform generator is ThreadLocalRandom.current(), fetched anew on each
 * getImpl call, so each calling thread uses its own generator.
 */
package random2;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.random.AbstractPlatformRandom;

import kotlin.jvm.internal.Intrinsics;

// Random source backed by the current thread's ThreadLocalRandom.
public final class ThreadLocalRandomProvider extends AbstractPlatformRandom {

    @Override
    public Random getImpl() {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(random, "current()");
        return random;
    }
}
