package com.jp.adblock.obfuscated

import android.database.SQLException
import androidx.room.TransactionScope
import androidx.room.Transactor

internal suspend fun processItem(tracker: TableObserver, item: TransactionScope<*>): Any? {
    return TableObserver.checkChanges(tracker, item)
}

// Skips the check while a transaction is open; a failing query yields an empty set
internal suspend fun checkAndRun(tracker: TableObserver, outer: Transactor): Any? {
    if (outer.inTransaction()) {
        return emptySet<Int>()
    } else {
        try {
            // IMMEDIATE mode; the block applies checkChanges with tracker to each item.
            val mode = Transactor.SQLiteTransactionType.IMMEDIATE
            return outer.withTransaction(mode) { processItem(tracker, this) }
        } catch (sql: SQLException) {
            return emptySet<Int>()
        }
    }
}
