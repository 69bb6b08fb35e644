// Stand-in for Fotoapparat 2.7.0's io.fotoapparat.selector.SelectorsKt (Fotoapparat is not served): selectors made of selectors.
// A selector is a function from the available values (an Iterable) to the chosen one, or null when none fits.
package io.fotoapparat.selector;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SelectorsKt {
    private SelectorsKt() {
    }

    /** Chooses with the first selector that chooses something. */
    public static Function1 firstAvailable(Function1... functions) {
        return available -> {
            for (Function1 function : functions) {
                Object chosen = function.invoke(available);
                if (chosen != null) {
                    return chosen;
                }
            }
            return null;
        };
    }

    /** Chooses with selector among the available values that predicate accepts. */
    public static Function1 filtered(Function1 selector, Function1 predicate) {
        return available -> {
            List<Object> accepted = new ArrayList<>();
            for (Object value : (Iterable<?>) available) {
                if ((Boolean) predicate.invoke(value)) {
                    accepted.add(value);
                }
            }
            return selector.invoke(accepted);
        };
    }
}
