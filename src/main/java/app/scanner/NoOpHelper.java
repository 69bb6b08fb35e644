/*
 * Provides a static method that does nothing when called.
 */
package app.scanner;

public abstract class NoOpHelper {
    public static void noOp() {
    }
}
