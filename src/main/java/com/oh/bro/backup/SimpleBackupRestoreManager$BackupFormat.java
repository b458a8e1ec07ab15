/*
 * Lists the four backup formats as constants, with an entries list built once from values() and
 * returned by getEntries.
 */
package com.oh.bro.backup;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SimpleBackupRestoreManager$BackupFormat {
    NEW_ZIP,
    ENCRYPTED_ZIP,
    LEGACY_HTML,
    UNKNOWN;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
