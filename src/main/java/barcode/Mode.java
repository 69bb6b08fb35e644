package barcode;

import rb.EnumEntries;
import rb.EnumEntriesKt;

/**
 * AUTO lets ResultCache replace a result older than 5 s. MANUAL keeps the cached result until it
 * is cleared.
 */
public enum Mode {
    AUTO,
    MANUAL;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.a(values());
}
