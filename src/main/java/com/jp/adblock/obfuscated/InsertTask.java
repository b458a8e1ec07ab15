/*
 * Inserts a batch of items for EntryDao over the DatabaseConnection passed to map and returns
 * Unit.
 */
package com.jp.adblock.obfuscated;

import java.util.List;
import kotlin.Unit;

public final class InsertTask implements Mapper {
    public final int mode;
    public final EntryDao owner;
    public final List items;

    public InsertTask(EntryDao owner, List items, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final Object map(Object value) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        List items = this.items;
        EntryDao owner = this.owner;
        DatabaseConnection connection = (DatabaseConnection) value;
        // Mode 0 writes through upsertAdapter; every other mode value uses insertAdapter.
        switch (mode) {
            case 0:
                {
                    // Throws NullPointerException for a null connection before any adapter is
                    // touched.
                    connection.getClass();
                    owner.upsertAdapter.insert(connection, items);
                    return unit;
                }
            default:
                {
                    connection.getClass();
                    owner.insertAdapter.insert(connection, items);
                    return unit;
                }
        }
    }
}
