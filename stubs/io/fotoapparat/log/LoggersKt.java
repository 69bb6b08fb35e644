// Stand-in for Fotoapparat 2.7.0's io.fotoapparat.log.LoggersKt (Fotoapparat is not served).
package io.fotoapparat.log;

public final class LoggersKt {
    private LoggersKt() {
    }

    /** A logger that drops every message. */
    public static Logger none() {
        return message -> {
        };
    }
}
