/*
 * Content observer that requeries its owner's cursor on change when autoRequery is set and the
 * cursor is open. It stores whether the requery succeeded in dataValid.
 */
package com.jp.adblock.obfuscated;

import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

public final class CursorObserver extends ContentObserver {
    public final ObservedCursorAdapter owner;
    public CursorObserver(ObservedCursorAdapter adapter) {
        // new Handler() binds to the constructing thread's looper, so onChange runs on that
        // thread.
        super(new Handler());

        this.owner = adapter;
    }

    @Override
    public final boolean deliverSelfNotifications() {
        return true;
    }

    @Override
    public final void onChange(final boolean selfChange) {
        BaseCursorAdapter adapter = this.owner;
        if (!adapter.autoRequery) {
            return;
        }

        Cursor cursor;
        if ((cursor = adapter.cursor) == null || cursor.isClosed()) {
            return;
        }

        adapter.dataValid = adapter.cursor.requery();
    }
}
