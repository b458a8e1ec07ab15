package com.jp.adblock.obfuscated;

/**
 * A step an event store runs against its open SQLiteDatabase, inside the store's transaction.
 */
public interface DatabaseFunction {
    /** database is the android.database.sqlite.SQLiteDatabase of the store. */
    Object apply(Object database);
}
