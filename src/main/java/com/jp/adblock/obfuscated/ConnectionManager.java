package com.jp.adblock.obfuscated;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Pairs a database's connection with the helper that opened it, so both are closed together.
 */
public final class ConnectionManager {
    public final ManagedConnection connection;
    public final SupportSQLiteOpenHelper database;

    public ConnectionManager(ManagedConnection connection, SupportSQLiteOpenHelper database) {
        this.connection = connection;
        this.database = database;
    }
}
