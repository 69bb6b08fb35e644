/*
 * Result type with two outcomes, Focused and UnableToFocus. Each is a singleton reached through
 * INSTANCE, so results can be compared by identity. Subclasses reach the private constructor
 * through the marker constructor, and toString returns a fixed readable name.
 */
package focus;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Result reported by a focus attempt.
 */
public abstract class FocusResult {
    public FocusResult(DefaultConstructorMarker marker) {
        this();
    }

    private FocusResult() {
    }

    /**
     * The focus attempt succeeded.
     */
    public static final class Focused extends FocusResult {
        public static final Focused INSTANCE = new Focused();

        private Focused() {
            super(null);
        }

        @Override
        public String toString() {
            return "FocusResult.Focused";
        }
    }

    /**
     * The focus attempt failed.
     */
    public static final class UnableToFocus extends FocusResult {
        public static final UnableToFocus INSTANCE = new UnableToFocus();

        private UnableToFocus() {
            super(null);
        }

        @Override
        public String toString() {
            return "FocusResult.UnableToFocus";
        }
    }
}
