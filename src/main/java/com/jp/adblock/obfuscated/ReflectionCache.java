package com.jp.adblock.obfuscated;

/**
 * Hidden SQLite API looked up once, as the framework SQLite wrapper does.
 */
public abstract class ReflectionCache {
    /** SQL conflict clauses, indexed by SQLiteDatabase.CONFLICT_* value. */
    public static final String[] names = {"", " OR ROLLBACK ", " OR ABORT ", " OR FAIL ", " OR IGNORE ", " OR REPLACE "};
    /** SQLiteDatabase.getThreadSession, or null when it can't be reached (ConfigSupplier kind 2). */
    public static final LazyValue threadSessionMethod = new LazyValue(new ConfigSupplier(2));
}
