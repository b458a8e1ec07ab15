package com.jp.adblock.obfuscated;

/**
 * Pairs a database's connection with the helper that opened it, so both are closed together.
 */
public final class ConnectionManager {
    public final ManagedConnection connection;
    public final SqliteDatabaseHelper database;

    public ConnectionManager(ManagedConnection connection, SqliteDatabaseHelper database) {
        this.connection = connection;
        this.database = database;
    }
}
