/*
 * Converts between Date and epoch milliseconds and maps null to null in both directions; the
 * static methods delegate to one shared Converter.
 */
package app.scan.dao;

import java.util.Date;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class DateConverters {
    public static final DateConverters.Converter converter=new Converter(null);

    public static final Long toEpochMillis(Date date) {
        return converter.toEpochMillis(date);
    }

    public static final Date toDate(Long value) {
        return converter.toDate(value);
    }


    public static final class Converter {
        /**
         * The marker argument is ignored; this constructor only forwards to the private one.
         */
        public Converter(DefaultConstructorMarker marker) {
            this();
        }

        public final Long toEpochMillis(Date date) {
            return date != null ? date.getTime() : null;
        }

        public final Date toDate(Long value) {
            return value == null ? null : new Date(value);
        }

        private Converter() {
        }
    }
}
