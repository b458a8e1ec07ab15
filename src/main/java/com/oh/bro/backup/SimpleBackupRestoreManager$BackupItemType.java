/*
 * Lists the ten kinds of data a backup can cover, with an entries list built once from values()
 * and returned by getEntries.
 */
package com.oh.bro.backup;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SimpleBackupRestoreManager$BackupItemType {
    PREFERENCES, BOOKMARKS, HISTORY, SPEED_DIALS, SITE_SETTINGS,
    TABS,
    SETTINGS_LOOK, SETTINGS_PRIVACY, SETTINGS_BROWSING, CUSTOM_AD_FILTERS;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
