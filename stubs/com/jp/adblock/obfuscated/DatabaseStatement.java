// Stand-in for the download library that the decompiled app used (no registry here serves it):
// a prepared statement of the library's queries, over androidx.sqlite's SQLiteStatement, with
// the text accessors under the names those queries call.
package com.jp.adblock.obfuscated;

import androidx.sqlite.SQLiteStatement;

public interface DatabaseStatement extends SQLiteStatement {
    default String getString(int index) {
        return getText(index);
    }

    default void bindString(int index, String value) {
        bindText(index, value);
    }

    /** Runs a statement that returns no rows (INSERT, UPDATE, DELETE). */
    default void execute() {
        step();
    }
}
