package app.util;

public abstract class ThrowableUtils {

    // Invoked reflectively; any failure of the call is ignored
    public static void addSuppressed(Throwable cause, Throwable exception) {
        try {
            // The method is looked up again on every call; nothing is cached between calls.
            Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class)
                .invoke(cause, exception);
        } catch (Exception ignored) {
        }
    }
}
