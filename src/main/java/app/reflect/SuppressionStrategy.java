/*
 * Attaches one throwable to another as suppressed by calling Throwable's addSuppressed through
 * reflection. The nested holder looks up, once in its static initializer, the public addSuppressed
 * that takes one Throwable and the first method named getSuppressed, and leaves a field null when
 * nothing matches; addSuppressed then does nothing. Every failure, from the null checks to the
 * reflective call, leaves through sneakyThrow as is, checked or not.
 */
package app.reflect;

import java.lang.reflect.Method;

import random.PlatformRandom;

import kotlin.collections.ArraysKt;
import kotlin.random.Random;

import kotlin.jvm.internal.Intrinsics;

public abstract class SuppressionStrategy {
    
    public void addSuppressed(Throwable cause, Throwable exception){
        try {
            Intrinsics.checkNotNullParameter(cause,"cause");
            Intrinsics.checkNotNullParameter(exception,"exception");
            // The first read of this field runs the holder's static initializer; later calls reuse
            // the Method it found.
            Method method = MethodCache.addSuppressedMethod;
            if (method != null ) {
                method.invoke(cause,exception);
            }
        } catch (Throwable th) {
            // An exception thrown inside addSuppressed itself arrives wrapped in
            // InvocationTargetException, and that wrapper is what gets rethrown.
            throw sneakyThrow(th);
        }
    }

    public Random defaultPlatformRandom() {
        return new PlatformRandom();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the compiler lets a checked throwable escape; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    private static final class MethodCache {
        public static final MethodCache INSTANCE = new MethodCache();
        public static final Method addSuppressedMethod;
        public static final Method getSuppressedMethod;

        static {
            Method found;
            Method[] throwableMethods = Throwable.class.getMethods();
            Intrinsics.checkNotNullExpressionValue(throwableMethods,"throwableMethods");
            int length = throwableMethods.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    found = null;
                    break;
                }
                Method candidate = throwableMethods[i];
                boolean matches = false;
                if (Intrinsics.areEqual(candidate.getName(),"addSuppressed")) {
                    Class<?>[] parameterTypes = candidate.getParameterTypes();
                    Intrinsics.checkNotNullExpressionValue(parameterTypes,"it.parameterTypes");
                    // singleOrNull yields null for zero or several parameters, so only a
                    // one-parameter overload whose type is exactly Throwable matches.
                    if (Intrinsics.areEqual(ArraysKt.singleOrNull(parameterTypes),Throwable.class)) {

                        matches = true;
                    }
                }
                if (matches) {
                    found = candidate;
                    break;
                }
                i++;
            }
            addSuppressedMethod = found;
            Method suppressedGetter = null;
            int methodCount = throwableMethods.length;
            int index = 0;
            while (true) {
                if (index >= methodCount) {
                    break;
                }
                Method candidate = throwableMethods[index];
                if (Intrinsics.areEqual(candidate.getName(),"getSuppressed")) {
                    suppressedGetter = candidate;
                    break;
                }
                index++;
            }
            getSuppressedMethod = suppressedGetter;
        }

    }
}
