// Stand-in for Fotoapparat 2.7.0's io.fotoapparat.selector.AspectRatioSelectorsKt (Fotoapparat is not served).
package io.fotoapparat.selector;

import java.util.ArrayList;
import java.util.List;

import io.fotoapparat.parameter.Resolution;
import kotlin.jvm.functions.Function1;

public final class AspectRatioSelectorsKt {
    private AspectRatioSelectorsKt() {
    }

    /**
     * Chooses with selector among the resolutions whose aspect ratio is within tolerance (a fraction of aspectRatio)
     * of aspectRatio.
     */
    public static Function1 aspectRatio(float aspectRatio, Function1 selector, double tolerance) {
        if (tolerance < 0.0 || tolerance > 1.0) {
            throw new IllegalArgumentException("Tolerance must be between 0.0 and 1.0.");
        }
        return available -> {
            List<Resolution> matching = new ArrayList<>();
            for (Object value : (Iterable<?>) available) {
                Resolution resolution = (Resolution) value;
                if (Math.abs(resolution.getAspectRatio() - aspectRatio) <= aspectRatio * tolerance) {
                    matching.add(resolution);
                }
            }
            return selector.invoke(matching);
        };
    }
}
