// Stand-in for Fotoapparat 2.7.0's io.fotoapparat.selector.LensPositionSelectorsKt (Fotoapparat is not served): lens selectors.
package io.fotoapparat.selector;

import io.fotoapparat.characteristic.LensPosition;
import kotlin.jvm.functions.Function1;

public final class LensPositionSelectorsKt {
    private LensPositionSelectorsKt() {
    }

    public static Function1<Iterable<? extends LensPosition>, LensPosition> back() {
        return available -> {
            for (LensPosition lens : available) {
                if (lens == LensPosition.Back) {
                    return lens;
                }
            }
            return null;
        };
    }
}
