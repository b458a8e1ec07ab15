/*
 * Closeable handle on a named database that hands out a writable DatabaseConnection and toggles
 * write-ahead logging.
 */
package com.jp.adblock.obfuscated;

import java.io.Closeable;

public interface SqliteDatabaseHelper extends Closeable {
    String getDatabaseName();

    void setWriteAheadLoggingEnabled(boolean enabled);

    DatabaseConnection getWritableDatabase();
}
