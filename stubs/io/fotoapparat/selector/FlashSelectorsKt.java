// Stand-in for Fotoapparat 2.7.0's io.fotoapparat.selector.FlashSelectorsKt (Fotoapparat is not served): flash selectors.
package io.fotoapparat.selector;

import io.fotoapparat.parameter.Flash;
import kotlin.jvm.functions.Function1;

public final class FlashSelectorsKt {
    private FlashSelectorsKt() {
    }

    public static Function1<Iterable<? extends Flash>, Flash> torch() {
        return available -> single(available, Flash.Torch);
    }

    public static Function1<Iterable<? extends Flash>, Flash> off() {
        return available -> single(available, Flash.Off);
    }

    private static Flash single(Iterable<? extends Flash> available, Flash wanted) {
        for (Flash flash : available) {
            if (flash == wanted) {
                return flash;
            }
        }
        return null;
    }
}
