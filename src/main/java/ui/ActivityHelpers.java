/*
 * Holds one static method whose body is empty.
 */
package ui;

public abstract class ActivityHelpers {
    public static void noop() {}
}
