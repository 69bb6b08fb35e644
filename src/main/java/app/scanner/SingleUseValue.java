/*
 * Hands out its value once: the first take() returns it, and every later call returns null.
 */
package app.scanner;

public class SingleUseValue<T> {
    private final Object value;
    private boolean consumed = false;


    public SingleUseValue(Object value) {
        this.value = value;
    }

    public final T take() {
        if (consumed) {
            return null;
        }
        consumed = true;
        return (T) value;
    }
}
