/*
 * Selects how ResultCache treats repeat scans; with AUTO, stale results expire.
 */
package barcode;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Mode {
    AUTO,
    MANUAL;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
